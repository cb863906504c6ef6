// Stand-in for Urban Airship 8.x's NotificationFactory (SDK not served by any registry here). The default
// createNotification shows the app's icon and label with the push alert on CHANNEL_ID (made here), or nothing (null)
// for a push without alert; subclasses may override it. AirshipReceiver posts the result under getNextId(message).
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.urbanairship.push.PushMessage;

public class NotificationFactory {
    public static final String CHANNEL_ID = "com.urbanairship.default";

    private static int nextId = 1000;

    private final Context context;

    public NotificationFactory(final Context context) {
        this.context = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
    }

    public Context getContext() {
        return context;
    }

    public Notification createNotification(final PushMessage message, final int notificationId) {
        String alert = message.getAlert();
        if (alert == null || alert.isEmpty()) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(info.icon != 0 ? info.icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(info.loadLabel(context.getPackageManager()))
                .setContentText(alert)
                .setAutoCancel(true)
                .build();
    }

    public int getNextId(final PushMessage message) {
        synchronized (NotificationFactory.class) {
            return nextId++;
        }
    }
}
