package com.bratezo.android.journalApp.fragment.popups;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.utils.AANHelper;

import javax.inject.Inject;

/** A popup to choose one of several links; nothing in the app opens it (no link in the content has several targets). */
public class PopupSelectLink extends JournalFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected WebController webController;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
