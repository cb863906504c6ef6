/*
 * The subscription screen: the subscription text and a button that opens the Google Play
 * subscription screen inside the dialog. Back returns to the first screen, and the analytics
 * action sent on start is getAccessSubscriptionOptions.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, subscription: subscriptions are bought through Google Play. */
public class ScreenSubscriptionFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each click creates a new ScreenSubscriptionFromGooglePlayFragment and hands it to the
        // dialog's showScreen.
        return messageView(inflater, container, getString(R.string.access_subscription_text),
                R.string.access_google_play,
                v -> getAccessDialogFragment().showScreen(new ScreenSubscriptionFromGooglePlayFragment()));
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessSubscriptionOptions";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
