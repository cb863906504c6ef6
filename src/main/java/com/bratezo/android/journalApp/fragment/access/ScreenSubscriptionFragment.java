package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Get Access dialog, subscription options; for now its injected fields only. */
public class ScreenSubscriptionFragment extends AbstractScreenFragment {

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
        return "getAccessSubscriptionOptions";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
