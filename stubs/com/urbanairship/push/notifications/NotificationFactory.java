// Stand-in for Urban Airship 8.x's NotificationFactory (SDK not served by any registry here). As in the SDK,
// createNotification is the app's (null: nothing posted); the channel CHANNEL_ID is made here. AirshipReceiver posts
// the result under getNextId(message).
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.urbanairship.push.PushMessage;

public abstract class NotificationFactory {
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

    public abstract Notification createNotification(PushMessage message, int notificationId);

    public int getNextId(final PushMessage message) {
        synchronized (NotificationFactory.class) {
            return nextId++;
        }
    }
}
