package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.manager.AdvertisementManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;

import javax.inject.Inject;

/** One article page of the article viewer; for now its injected fields only. */
public class ArticleViewContent extends JournalFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected Authorizer authorizer;
    @Inject
    protected AdvertisementManager advertisementManager;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
