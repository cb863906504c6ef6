package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, first screen (log in, subscribe, access code); for now its injected fields only. */
public class ScreenAFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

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
