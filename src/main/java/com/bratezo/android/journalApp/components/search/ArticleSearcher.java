package com.bratezo.android.journalApp.components.search;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.ArticleService;

import javax.inject.Inject;

/** A finder of text inside the article shown; nothing in the app opens or uses it. */
public class ArticleSearcher extends JournalFragment {

    @Inject protected ArticleService mArticleService;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
