package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** One society feed item; for now its injected fields only. */
public class FeedItemDetailsFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
