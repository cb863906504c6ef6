package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.activity.GetAccessDialogFragment;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.utils.GANHelper;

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
}
