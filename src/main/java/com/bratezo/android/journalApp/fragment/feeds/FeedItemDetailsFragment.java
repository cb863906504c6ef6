/*
 * Shows one feed item in a web view through a FeedItemDetailsComponent. The component is created
 * in onViewCreated from the "feed_uid" and "position" arguments, and it is asked for the item at
 * that position. The viewer calls setupNavigationPanel on whichever page is current.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.components.FeedComponentHost;
import com.bratezo.android.journalApp.components.FeedItemDetailsComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** One society feed item (arguments "feed_uid", "position"), a page of FeedItemsViewerFragment. */
public class FeedItemDetailsFragment extends JournalFragment implements FeedComponentHost {

    private FeedItemDetailsComponent component;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feed_item_details, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component exists only from here on, so setupNavigationPanel must not be called
        // before the view is created.
        component = new FeedItemDetailsComponent(this, findView(R.id.feed_item_web_view));
        component.showItem(getArguments().getString("feed_uid"), getArguments().getInt("position"));
    }

    /** Puts the item's title and "open in browser" on the panel: the page is the one shown. */
    public void setupNavigationPanel() {
        component.setupNavigationPanel();
    }

    @Override
    public void onRenderStarted() {
    }

    @Override
    public void onRenderCompleted() {
    }
}
