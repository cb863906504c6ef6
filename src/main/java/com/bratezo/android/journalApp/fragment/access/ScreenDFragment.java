/*
 * The screen reached after a successful login or access code: one message and a continue button
 * that finishes the dialog's activity. getAccessDialogFragment casts the host activity, so this
 * screen works only inside GetAccessDialogFragment. Theme and AANHelper are injected through the
 * app component.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import javax.inject.Inject;

/** Get Access dialog, screen D: access was granted; continue closes the dialog. */
public class ScreenDFragment extends AbstractScreenFragment {

    @Inject
    protected Theme mTheme;
    @Inject
    protected AANHelper aanHelper;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base messageView helper builds the single-message layout. finish() ends the whole
        // Get Access activity, not just this screen.
        return messageView(inflater, container, getString(R.string.access_granted), R.string.access_continue,
                v -> getAccessDialogFragment().finish());
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessScreenD";
    }

    /**
     * Back goes to the first screen, not to the login or code form that led here.
     */
    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
