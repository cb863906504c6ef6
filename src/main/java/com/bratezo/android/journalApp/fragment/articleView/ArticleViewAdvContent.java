/*
 * Shows the advertisement content as a page of the article viewer. The view inflates the same
 * web-view layout as an article page and loads into it the HTML that the application component's
 * AdvertisementManager supplies.
 */
package com.bratezo.android.journalApp.fragment.articleView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.settings.Environment;

import javax.inject.Inject;

/** An advertisement page between the article pages: the advertisement feed's HTML (AdvertisementManager). */
public class ArticleViewAdvContent extends JournalFragment {

    @Inject
    protected Environment environment;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomWebView view = (CustomWebView) inflater.inflate(R.layout.article_view_content, container, false);
        // The advertisement manager is taken from the application component at view creation, so
        // each new view loads whatever content the manager holds at that moment.
        view.loadData(MainApplication.get(getContext()).getAppComponent().getAdvertisementManager().getContent());
        return view;
    }
}
