package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** A pager of society feed items; for now its injected fields only. */
public class FeedItemsViewerFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
