package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import javax.inject.Inject;

/** The Saved Articles tab; for now it shows its title. */
public class SavedArticlesFragment extends BaseTabArticleComponentHostFragment {

    @Inject
    protected ArticleService mArticleService;
    @Inject
    protected NotificationCenter mNotificationCenter;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SAVED_ARTICLES;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.saved_articles_tab_label);
        return view;
    }

    @Override
    public void onRenderStarted() {
        showProgress();
    }

    @Override
    public void onRenderCompleted() {
        hideProgress();
    }
}
