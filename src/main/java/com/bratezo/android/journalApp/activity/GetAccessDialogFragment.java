/*
 * An activity that acts as the Get Access dialog, swapping access screens in one container and
 * showing a progress bar between them. While it exists, the billing service holds a checkout bound
 * to it: set in onCreate and cleared in onDestroy. The back key is offered first to the current
 * screen. The close button, or a back press the screen does not handle, finishes the activity.
 */
package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.fragment.access.AbstractScreenFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenAFragment;
import com.bratezo.wol.client.android.data.service.InAppBillingService;

import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;

/**
 * The Get Access dialog: hosts one access screen (fragment.access) at a time, starting with screen A, and gives
 * Google Play billing its checkout while it is open.
 */
public class GetAccessDialogFragment extends FragmentActivity {
    @Inject
    protected InAppBillingService mInAppBillingService;
    @Inject
    protected Billing mBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        setContentView(R.layout.get_access_dialog);
        // Set before any screen is shown, so the first screen can start a purchase at once.
        mInAppBillingService.setCheckout(new ActivityCheckout(this, mBilling));
        findView(R.id.get_access_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the last screen itself. Screen A is added
        // only on first creation; otherwise it would replace the restored screen.
        if (savedInstanceState == null) {
            backToScreenA();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the service stops holding a checkout bound to this
        // activity.
        mInAppBillingService.setCheckout(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AbstractScreenFragment screen =
                (AbstractScreenFragment) getSupportFragmentManager().findFragmentById(R.id.get_access_screen);
        // A missing screen, or one that returns false from onBackPressed, closes the whole dialog.
        if (screen == null || !screen.onBackPressed()) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showScreen(AbstractScreenFragment screen) {
        // The progress bar is hidden whenever a new screen appears, so screens only need to call
        // showProgress.
        hideProgress();
        // replace keeps exactly one screen in the container. The transaction is not put on the
        // back stack, so back handling goes only through onBackPressed above.
        getSupportFragmentManager().beginTransaction().replace(R.id.get_access_screen, screen).commit();
    }

    public void backToScreenA() {
        showScreen(new ScreenAFragment());
    }

    public void showProgress() {
        findView(R.id.get_access_progress).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        findView(R.id.get_access_progress).setVisibility(View.GONE);
    }
}
