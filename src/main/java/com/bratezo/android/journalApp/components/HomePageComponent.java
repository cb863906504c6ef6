package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/**
 * A renderer of the society home feed page in a web view; nothing in the app uses it (SocietyHomeFragment renders the
 * society card).
 */
public class HomePageComponent {

    @Inject protected HomePageService mHomePageService;
    @Inject protected FeedsController mFeedsController;
    @Inject protected Settings mSettings;
    @Inject protected Theme mTheme;
    @Inject protected WebController webController;
    @Inject protected ErrorManager errorManager;
    @Inject protected AANHelper aanHelper;

    public HomePageComponent(HomePageHost host) {
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
    }
}
