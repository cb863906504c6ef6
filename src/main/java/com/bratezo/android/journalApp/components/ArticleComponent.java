package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** Renders one article's full text in the article viewer. Not written yet: it holds its services only. */
public class ArticleComponent {

    @Inject protected Authorizer mAuthorizer;
    @Inject protected ConnectionController mConnectionController;
    @Inject protected Settings mSettings;
    @Inject protected Theme mTheme;
    @Inject protected ArticleService articleService;
    @Inject protected NotificationCenter mNotificationCenter;

    public ArticleComponent(ArticleComponentHost host) {
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
    }
}
