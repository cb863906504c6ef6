/*
 * The Get Access dialog's entry screen. Each choice view opens a new instance of its screen
 * fragment in the dialog. It cannot go back, so the base onBackPressed leaves the back key to the
 * dialog. Its analytics event is sent from the base class's onStart.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, first screen: the ways to get access, each opening its screen. */
public class ScreenAFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_screen_a, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners need the inflated view, so they are wired here rather than in
        // onCreateView. There are five choices: login, code, society, subscription and register.
        opens(R.id.access_login_choice, ScreenBFragment.class);
        opens(R.id.access_code_choice, ScreenCFragment.class);
        opens(R.id.access_society_choice, TPSSelectionFragment.class);
        opens(R.id.access_subscription_choice, ScreenSubscriptionFragment.class);
        opens(R.id.access_register_choice, ScreenRegisterFragment.class);
    }

    /**
     * instantiate builds each screen through its no-argument constructor with no arguments, so
     * every click shows a fresh screen. The cast holds because screen is bounded to
     * AbstractScreenFragment subclasses.
     */
    private void opens(int choiceId, final Class<? extends AbstractScreenFragment> screen) {
        findView(choiceId).setOnClickListener(v -> getAccessDialogFragment()
                .showScreen((AbstractScreenFragment) instantiate(getActivity(), screen.getName(), null)));
    }

    /**
     * Returning false makes onBackPressed report the key as unhandled, so openPreviousScreen is
     * never reached and stays empty.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessScreenA";
    }

    @Override
    protected void openPreviousScreen() {
    }
}
