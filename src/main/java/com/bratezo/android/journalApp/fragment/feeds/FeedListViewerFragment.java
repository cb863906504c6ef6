package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** A society feed (argument "feed_uid"), opened by MainActivity.navigateToSocietyFeed; for now an empty page. */
public class FeedListViewerFragment extends JournalFragment {

    @Inject
    protected ImportManager importManager;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected Settings settings;
    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected NotificationCenter notificationCenter;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
