/*
 * Turns an Urban Airship push message into an Android notification with the app's icon and name.
 */
package com.bratezo.android.journalApp.pushnotifications;

import android.app.Notification;
import android.content.Context;

import com.bratezo.android.journalApp.R;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;

/** Builds the status-bar notification of a push: its alert under the app's name; none for a push without alert. */
public class JasNotificationFactory extends NotificationFactory {

    public JasNotificationFactory(Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        String alert = message.getAlert();
        // An empty alert counts as no alert, and null is returned in place of a notification.
        if (alert == null || alert.isEmpty()) {
            return null;
        }
        // BigTextStyle lets a long alert expand beyond one line, and setAutoCancel removes the
        // notification when it is tapped.
        return new Notification.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_alert)
                .setContentTitle(getContext().getString(R.string.app_name))
                .setContentText(alert)
                .setStyle(new Notification.BigTextStyle().bigText(alert))
                .setAutoCancel(true)
                .build();
    }
}
