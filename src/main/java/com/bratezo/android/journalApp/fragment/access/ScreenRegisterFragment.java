package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.AuthorizationService;

import javax.inject.Inject;

/** Get Access dialog, registration form; for now its injected fields only. */
public class ScreenRegisterFragment extends AbstractScreenFragment {

    @Inject
    protected AuthorizationService authorizationService;
    @Inject
    protected ErrorManager errorManager;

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
        return "getAccessRegister";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
