package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** Society-side saved items; for now its injected fields only. */
public class SocietyFavoritesFragment extends JournalFragment {

    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected Settings settings;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
