package com.bratezo.android.journalApp.activity;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** The figures of an article. Not written yet. */
public class FiguresFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
