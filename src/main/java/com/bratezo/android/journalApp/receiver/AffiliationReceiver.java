/*
 * Asks the app's shared UpdateManager, reached through the application component, to refresh the
 * affiliation feed whenever this broadcast arrives, such as from the ten-minute affiliation alarm.
 */
package com.bratezo.android.journalApp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.wol.client.android.data.http.UpdateManager;

public class AffiliationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        UpdateManager updateManager = MainApplication.get(context).getAppComponent().getUpdateManager();
        // The update runs from inside onReceive and is given no data from the intent.
        updateManager.updateAffiliationFeed();
    }

}
