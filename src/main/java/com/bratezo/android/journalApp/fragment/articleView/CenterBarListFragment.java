package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Tablet article viewer, centre list; for now its injected fields only. */
public class CenterBarListFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
