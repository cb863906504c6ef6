package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;

import javax.inject.Inject;
import javax.inject.Named;

/** The Issues tab (the journal's issues); for now it shows its title. */
public class IssuesContent extends BaseTabFragment {

    @Inject
    protected ConnectionController mConnectionController;
    @Inject
    protected IssueService issueService;
    @Inject
    protected ResourceManager resourceManager;
    @Inject
    @Named("InjectCachePath")
    protected String rootPath;
    @Inject
    protected Authorizer authorizer;
    @Inject
    protected ImageLoaderHelper imageLoader;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected ArticleService articleService;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.ISSUES;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.issues_tab_label);
        return view;
    }
}
