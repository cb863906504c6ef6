package com.bratezo.android.journalApp.fragment.issue;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Issue table of contents with its sections, 7-inch tablets; for now its injected fields only. */
public class IssueTocSectionsFragment7inch extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
