/*
 * Shows the failure text passed in the MESSAGE argument by the registration screen. A try-again
 * button opens a new, empty registration form. Back returns to the first screen.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, registration failed: why (argument MESSAGE), and a way back to the form. */
public class ScreenRegisterErrorFragment extends AbstractScreenFragment {

    /**
     * The argument key for the failure text. The text must be stored under it before the fragment
     * is shown; without arguments, getArguments() is null and onCreateView throws.
     */
    public static final String MESSAGE = "message";

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ScreenRegisterFragment is created, so values typed earlier in the form are not
        // kept.
        return messageView(inflater, container, getArguments().getString(MESSAGE), R.string.access_try_again,
                v -> getAccessDialogFragment().showScreen(new ScreenRegisterFragment()));
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessRegisterError";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
