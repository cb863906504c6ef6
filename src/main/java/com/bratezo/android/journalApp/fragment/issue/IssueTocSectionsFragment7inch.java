package com.bratezo.android.journalApp.fragment.issue;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/**
 * An issue's table of contents with its sections for 7-inch tablets; nothing in the app opens it (IssueTOCFragment
 * shows the table of contents on every device).
 */
public class IssueTocSectionsFragment7inch extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
