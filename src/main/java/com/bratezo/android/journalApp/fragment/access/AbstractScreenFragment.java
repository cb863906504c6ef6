package com.bratezo.android.journalApp.fragment.access;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.GetAccessDialogFragment;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.error.AppErrorCode;

import javax.inject.Inject;

/**
 * One screen (step) of the Get Access dialog.
 */
public abstract class AbstractScreenFragment extends JournalFragment {

    @Inject
    protected WebController mWebController;
    @Inject
    protected AuthorizationService mAuthService;
    @Inject
    protected Authorizer mAuthorizer;
    @Inject
    protected InAppBillingService mInAppBillingService;

    /** A blocking sign-in call: null when it was accepted, else why not. */
    protected interface SignIn {
        AppErrorCode run();
    }

    public abstract boolean canGoBack();

    /** The analytics action sent when the screen is shown. */
    protected abstract String getGANHelperEvent();

    protected abstract void openPreviousScreen();

    /** The dialog's back key: @return false when this screen cannot go back. */
    public boolean onBackPressed() {
        if (!canGoBack()) {
            return false;
        }
        openPreviousScreen();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        GANHelper.trackEvent("getAccess", getGANHelperEvent(), null, 0L);
    }

    protected GetAccessDialogFragment getAccessDialogFragment() {
        return (GetAccessDialogFragment) getActivity();
    }

    /** Runs the sign-in off the main thread under the dialog's progress, then gives its answer to onSignInDone. */
    protected void signIn(final SignIn signIn) {
        getAccessDialogFragment().showProgress();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final AppErrorCode error = signIn.run();
            main.post(() -> {
                if (isAdded()) {
                    getAccessDialogFragment().hideProgress();
                    onSignInDone(error);
                }
            });
        }).start();
    }

    protected void onSignInDone(AppErrorCode error) {
    }

    /** Shows why a sign-in failed in the screen's access_message: refusedText when it was refused. */
    protected void showRefusal(AppErrorCode error, int refusedText) {
        TextView message = findView(R.id.access_message);
        message.setText(error == AppErrorCode.ACCESS_FORBIDDEN ? getString(refusedText)
                : mErrorManager.getErrorMessageForErrorCode(getActivity(), error).getMessage());
        message.setVisibility(View.VISIBLE);
    }

    /** The view of a screen that says one thing and offers one button. */
    protected View messageView(LayoutInflater inflater, ViewGroup container, CharSequence text, int buttonText,
                               View.OnClickListener button) {
        View view = inflater.inflate(R.layout.frag_access_message, container, false);
        ((TextView) view.findViewById(R.id.access_message_text)).setText(text);
        TextView action = view.findViewById(R.id.access_message_button);
        action.setText(buttonText);
        action.setOnClickListener(button);
        return view;
    }

    protected String textOf(int editTextId) {
        return ((TextView) findView(editTextId)).getText().toString();
    }
}
