/*
 * The login screen. The button reads e-mail and password and runs AuthorizationService.login
 * through the base signIn, which blocks on a worker thread while the dialog shows progress. The
 * answer returns on the main thread to onSignInDone. That method moves on to the granted screen or
 * shows the refusal in this screen's access_message.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.error.AppErrorCode;

/** Get Access dialog, screen B: log in with an account (e-mail and password). */
public class ScreenBFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(R.id.access_login_button).setOnClickListener(v -> {
            // The texts are read on the main thread before signIn, because the worker thread must
            // not touch views.
            final String login = textOf(R.id.access_login);
            final String password = textOf(R.id.access_password);
            signIn(() -> mAuthService.login(login, password));
        });
    }

    @Override
    protected void onSignInDone(AppErrorCode error) {
        // A null error means access was accepted. ACCESS_FORBIDDEN shows access_login_refused, and
        // any other code shows the error manager's text. For example, NO_CONNECTION_AVAILABLE
        // shows error_no_connection_available.
        if (error == null) {
            getAccessDialogFragment().showScreen(new ScreenDFragment());
        } else {
            showRefusal(error, R.string.access_login_refused);
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessScreenB";
    }

    /**
     * Back returns to the first screen, not to the screen shown before this one.
     */
    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
