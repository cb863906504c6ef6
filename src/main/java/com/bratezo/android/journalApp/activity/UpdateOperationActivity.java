/*
 * Shows a line saying purchases are being restored, asks the billing service to restore them, and
 * closes when the completion event comes through the notification center. The subscription is made
 * before the restore starts and removed in onDestroy, however the activity ends.
 */
package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import java.util.Map;

import javax.inject.Inject;

/** Restores the Google Play purchases while it shows that it does, then closes. */
public class UpdateOperationActivity extends Activity {

    @Inject
    protected InAppBillingService mInAppBillingService;
    @Inject
    protected NotificationCenter mNotificationCenter;

    /**
     * Kept in a field so onDestroy can unsubscribe this same instance. Finishing is its only
     * reaction, whatever the event's parameters.
     */
    private final NotificationProcessor restoreCompletedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            finish();
        }
    };

    public static void startRestoreAllPurchases(Activity activity) {
        activity.startActivity(new Intent(activity, UpdateOperationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        TextView view = new TextView(this);
        view.setText(R.string.restoring_purchases);
        setContentView(view);
        // Subscribed before restoreAllPurchases is called, so a completion posted during that call
        // is not missed.
        mNotificationCenter.subscribeToNotification(EventList.RESTORE_ALL_PURCHASES_COMPLETED.getEventName(),
                restoreCompletedProcessor);
        mInAppBillingService.restoreAllPurchases();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy, so the center stops calling into a destroyed
        // activity.
        mNotificationCenter.unSubscribeFromNotification(restoreCompletedProcessor);
        super.onDestroy();
    }
}
