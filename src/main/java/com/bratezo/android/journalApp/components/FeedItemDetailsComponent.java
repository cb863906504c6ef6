package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** Renders one society feed item. Not written yet: it holds its services only. */
public class FeedItemDetailsComponent {

    @Inject protected HomePageService mHomePageService;
    @Inject protected FeedsController mFeedsController;
    @Inject protected Settings mSettings;
    @Inject protected Theme mTheme;
    @Inject protected WebController mWebController;

    public FeedItemDetailsComponent(FeedComponentHost host) {
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
    }
}
