package com.bratezo.android.journalApp.components.search;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.ArticleService;

import javax.inject.Inject;

/** Finds text inside the article shown. Not written yet: it holds its service only. */
public class ArticleSearcher extends JournalFragment {

    @Inject protected ArticleService mArticleService;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
