package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** Renders the items of a society RSS feed. Not written yet: it holds its services only. */
public class FeedListComponent {

    @Inject protected Theme theme;
    @Inject protected Settings mSettings;
    @Inject protected HomePageService mHomePageService;
    @Inject protected WebController mWebController;
    @Inject protected WebController webController;
    @Inject protected NotificationCenter notificationCenter;
    @Inject protected AANHelper aanHelper;

    public FeedListComponent(FeedComponentHost host) {
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
    }
}
