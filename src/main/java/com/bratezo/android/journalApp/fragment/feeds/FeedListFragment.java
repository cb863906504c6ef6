/*
 * Shows the list of items in one feed. The view holds a web view, and a FeedListComponent is
 * created for it and told to show the feed named by the "feed_uid" argument. The render callbacks
 * have no work to do.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.components.FeedComponentHost;
import com.bratezo.android.journalApp.components.FeedListComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** The items of a society feed (argument "feed_uid"). */
public class FeedListFragment extends JournalFragment implements FeedComponentHost {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feed_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component is not kept in a field; it is created and used once for each view
        // creation.
        new FeedListComponent(this, findView(R.id.feed_list_web_view)).showFeed(getArguments().getString("feed_uid"));
    }

    @Override
    public void onRenderStarted() {
    }

    @Override
    public void onRenderCompleted() {
    }
}
