package com.bratezo.android.journalApp.pushnotifications;

import android.content.Context;

import com.urbanairship.push.notifications.NotificationFactory;

/** Builds the status-bar notification of a push. */
public class JasNotificationFactory extends NotificationFactory {

    public JasNotificationFactory(Context context) {
        super(context);
    }
}
