package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, screen C; for now its injected fields only. */
public class ScreenCFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessScreenC";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
