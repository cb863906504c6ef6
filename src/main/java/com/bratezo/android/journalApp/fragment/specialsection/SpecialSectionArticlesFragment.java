package com.bratezo.android.journalApp.fragment.specialsection;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** The articles of one special section; for now its injected fields only. */
public class SpecialSectionArticlesFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
