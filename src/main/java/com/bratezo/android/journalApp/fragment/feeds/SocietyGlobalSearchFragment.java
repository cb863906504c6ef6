package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import javax.inject.Inject;

/**
 * A search screen of the society news; nothing in the app opens it (SearchResultFragment's News scope searches the
 * news).
 */
public class SocietyGlobalSearchFragment extends JournalFragment {

    @Inject
    protected ErrorManager errorManager;
    @Inject
    protected NotificationCenter notificationCenter;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
