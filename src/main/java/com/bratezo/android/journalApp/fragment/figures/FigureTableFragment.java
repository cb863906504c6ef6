package com.bratezo.android.journalApp.fragment.figures;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import javax.inject.Inject;

/** A table of an article, shown as HTML; for now its injected fields only. */
public class FigureTableFragment extends JournalFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected Theme theme;
    @Inject
    protected WebController webController;
    @Inject
    protected EmailSender emailSender;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
