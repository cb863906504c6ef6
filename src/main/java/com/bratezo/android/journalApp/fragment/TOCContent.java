package com.bratezo.android.journalApp.fragment;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Table of contents of an issue; for now its injected fields only. */
public class TOCContent extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
