/*
 * The access-code screen. The button reads the code and checks it with an AccessCodeChecker
 * through signIn, which runs the check on a worker thread while the dialog shows progress.
 * onSignInDone then shows the granted screen on success, or the refusal text in access_message.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.settings.AccessCodeChecker;
import com.bratezo.wol.client.android.error.AppErrorCode;

/** Get Access dialog, screen C: use an access code. */
public class ScreenCFragment extends AbstractScreenFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The checker is built once per created view and captured by the click listener, so
        // repeated attempts share it.
        final AccessCodeChecker checker = new AccessCodeChecker(getActivity());
        findView(R.id.access_code_button).setOnClickListener(v -> {
            // The code is read on the main thread and passed to the checker as it is; an empty
            // field is not caught here.
            final String code = textOf(R.id.access_code);
            signIn(() -> checker.check(code));
        });
    }

    @Override
    protected void onSignInDone(AppErrorCode error) {
        // ACCESS_FORBIDDEN shows access_code_refused. Other codes show the error manager's message
        // for that code, for example error_xml_parse for XML_PARSE_ERROR.
        if (error == null) {
            getAccessDialogFragment().showScreen(new ScreenDFragment());
        } else {
            showRefusal(error, R.string.access_code_refused);
        }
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
