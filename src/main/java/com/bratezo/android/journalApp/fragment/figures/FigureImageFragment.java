package com.bratezo.android.journalApp.fragment.figures;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.FigureViewerImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.EmailSender;

import javax.inject.Inject;

/** A figure image with e-mail, send and save; for now its injected fields only. */
public class FigureImageFragment extends JournalFragment {

    @Inject
    protected FigureViewerImageLoaderHelper imageLoaderHelper;
    @Inject
    protected WebController webController;
    @Inject
    protected EmailSender emailSender;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
