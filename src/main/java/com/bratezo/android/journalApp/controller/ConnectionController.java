/*
 * Registers a connectivity broadcast receiver on the given context as soon as the object is built.
 * Each broadcast becomes a NETWORK_STATE_CHANGED notification that carries the current online
 * state. The NotificationCenter comes from field injection or from inject(). Callers and the
 * receiver both use isOnline, so they see the same check.
 */
package com.bratezo.android.journalApp.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/** Tells whether the device is online and posts NETWORK_STATE_CHANGED {"online": Boolean} on connectivity changes. */
public class ConnectionController {

    private final Context context;
    @Inject
    protected NotificationCenter mNotificationCenter;

    @Inject
    public ConnectionController(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast that arrives before a NotificationCenter is set is dropped, not
                // queued.
                if (mNotificationCenter != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The state is read again through NetUtils when the broadcast arrives, not
                    // taken from the intent's extras.
                    params.put("online", isOnline());
                    mNotificationCenter.sendNotification(EventList.NETWORK_STATE_CHANGED.getEventName(), params);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void inject(NotificationCenter notificationCenter) {
        this.mNotificationCenter = notificationCenter;
    }

    public boolean isOnline() {
        return NetUtils.isOnline(context);
    }
}
