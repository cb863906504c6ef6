/*
 * Holds the feed's item list as a child fragment and resets the navigation panel each time it is
 * shown again. The child is a FeedListFragment added to the list container. The child receives
 * this fragment's own arguments bundle, so it gets the "feed_uid" argument.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** A society feed (argument "feed_uid"), opened by MainActivity.navigateToSocietyFeed: its item list. */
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
        return inflater.inflate(R.layout.feed_list_viewer, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is passed through unchanged, so whatever keys this fragment received,
        // including "feed_uid", reach FeedListFragment.
        getChildFragmentManager().beginTransaction().add(R.id.feed_list_container,
                Fragment.instantiate(getContext(), FeedListFragment.class.getName(), getArguments()), null).commit();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // the panel keeps the feed's title
            ((MainActivity) getActivity()).getNavigationPanel().setupSocietyFeedWithTitle(null);
        }
    }
}
