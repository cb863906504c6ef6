/*
 * The registration form. The button reads e-mail, password, first name and last name, then calls
 * AuthorizationService.register through signIn on a worker thread while progress shows.
 * onSignInDone routes the result: null goes to the confirmation screen, and any error goes to the
 * error screen with its text in the MESSAGE argument. Unlike screens B and C, a failure replaces
 * the form instead of showing inside it.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.error.AppErrorCode;

import javax.inject.Inject;

/** Get Access dialog, registration form: a new account, then its confirmation or why it failed. */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(R.id.access_register_button).setOnClickListener(v -> {
            // All four fields are read on the main thread before the worker runs, and none is
            // validated here.
            final String email = textOf(R.id.access_email);
            final String password = textOf(R.id.access_password);
            final String firstName = textOf(R.id.access_first_name);
            final String lastName = textOf(R.id.access_last_name);
            signIn(() -> authorizationService.register(email, password, firstName, lastName));
        });
    }

    @Override
    protected void onSignInDone(AppErrorCode error) {
        if (error == null) {
            getAccessDialogFragment().showScreen(new ScreenRegisterConfirmFragment());
            // The return keeps the error path from also running after a success.
            return;
        }
        Bundle args = new Bundle();
        // ACCESS_FORBIDDEN becomes access_register_refused. Other codes use the error manager's
        // message, for example error_no_connection_available for NO_CONNECTION_AVAILABLE.
        args.putString(ScreenRegisterErrorFragment.MESSAGE, error == AppErrorCode.ACCESS_FORBIDDEN
                ? getString(R.string.access_register_refused)
                : errorManager.getErrorMessageForErrorCode(getActivity(), error).getMessage());
        // instantiate attaches args as the fragment's arguments. The error screen reads them in
        // onCreateView, and they survive the fragment being re-created.
        getAccessDialogFragment().showScreen((AbstractScreenFragment) instantiate(getActivity(),
                ScreenRegisterErrorFragment.class.getName(), args));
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
