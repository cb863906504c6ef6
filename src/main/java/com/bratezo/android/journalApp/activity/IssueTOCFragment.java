package com.bratezo.android.journalApp.activity;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** An issue's table of contents. Not written yet. */
public class IssueTOCFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
