package com.bratezo.android.journalApp.fragment.popups;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import javax.inject.Inject;

/** Editing of the saved articles; for now its injected fields only. */
public class PopupSavedArticlesEditor extends JournalFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected ArticleService mArticleService;
    @Inject
    protected ArticleController mArticleController;
    @Inject
    protected NotificationCenter mNotificationCenter;

    /** JasAppComponent has no inject(PopupSavedArticlesEditor): the fields come from its getters. */
    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        mAAHelper = aanHelper = appComponent.getAANHelper();
        mTheme = appComponent.getTheme();
        mErrorManager = appComponent.getErrorManager();
        super.mNotificationCenter = mNotificationCenter = appComponent.getNotificationCenter();
        mSettings = appComponent.getSettings();
        mArticleService = appComponent.getArticleService();
        mArticleController = appComponent.getArticleController();
    }
}
