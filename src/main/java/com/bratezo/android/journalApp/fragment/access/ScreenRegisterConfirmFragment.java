/*
 * The screen shown when register returns no error: the access_registered text and a continue
 * button that finishes the dialog. Back leads to the first screen, as on the other sub-screens.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, registration done (and logged in); continue closes the dialog. */
public class ScreenRegisterConfirmFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // finish() acts on the hosting activity and ends the whole Get Access flow.
        return messageView(inflater, container, getString(R.string.access_registered), R.string.access_continue,
                v -> getAccessDialogFragment().finish());
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessRegisterConfirm";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
