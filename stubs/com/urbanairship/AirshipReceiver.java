// Stand-in for Urban Airship 8.x's AirshipReceiver (SDK not served by any registry here; there is no Airship server).
// A push reaches the app as a broadcast to its receiver (the manifest's intent-filter lists the ACTION_* below):
//  - ACTION_PUSH_RECEIVED, extras = the push bundle: posts the PushManager factory's notification (tapping it sends
//    ACTION_NOTIFICATION_OPENED, clearing it ACTION_NOTIFICATION_DISMISSED), then onPushReceived, onNotificationPosted;
//  - ACTION_NOTIFICATION_OPENED / _DISMISSED, extras EXTRA_PUSH_BUNDLE (Bundle) and EXTRA_NOTIFICATION_ID (int):
//    onNotificationOpened (when it returns false the app's launch intent is started) / onNotificationDismissed;
//  - ACTION_CHANNEL_UPDATED (sent at take-off), extras EXTRA_CHANNEL_ID and EXTRA_CHANNEL_CREATED:
//    onChannelCreated / onChannelUpdated.
package com.urbanairship;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;

/**
 * Routes each broadcast by its action to protected hooks that subclasses override; every hook here
 * is empty except onNotificationOpened, which returns false so the app's launch activity is
 * started. Only a received push builds and posts a notification: post does this, and eventIntent
 * attaches the open and dismiss broadcasts. Those broadcasts use the notification id as their
 * PendingIntent request code and carry the push bundle, so a later open or dismiss rebuilds the
 * same message and id.
 */
public class AirshipReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String EXTRA_PUSH_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";
    public static final String EXTRA_CHANNEL_CREATED = "com.urbanairship.push.EXTRA_CHANNEL_CREATE_REQUEST";

    public static class NotificationInfo {
        private final PushMessage message;
        private final int notificationId;

        NotificationInfo(final PushMessage message, final int notificationId) {
            this.message = message;
            this.notificationId = notificationId;
        }

        public PushMessage getMessage() {
            return message;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Autopilot.automaticTakeOff(context);
        String action = intent.getAction();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_PUSH_RECEIVED.equals(action)) {
            PushMessage message = new PushMessage(extras);
            int id = post(context, message);
            onPushReceived(context, message, id != -1);
            if (id != -1) {
                onNotificationPosted(context, new NotificationInfo(message, id));
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action) || ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            Bundle push = extras.getBundle(EXTRA_PUSH_BUNDLE);
            NotificationInfo info = new NotificationInfo(new PushMessage(push == null ? new Bundle() : push),
                    extras.getInt(EXTRA_NOTIFICATION_ID, -1));
            if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
                onNotificationDismissed(context, info);
            } else if (!onNotificationOpened(context, info)) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        } else if (ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = extras.getString(EXTRA_CHANNEL_ID);
            if (extras.getBoolean(EXTRA_CHANNEL_CREATED)) {
                onChannelCreated(context, channelId);
            } else {
                onChannelUpdated(context, channelId);
            }
        }
    }

    // Builds the notification with the PushManager's factory and posts it; returns its id, or -1 when none was posted.
    private int post(final Context context, final PushMessage message) {
        UAirship airship = UAirship.shared();
        PushManager pushManager = airship == null ? null : airship.getPushManager();
        if (pushManager == null || !pushManager.getUserNotificationsEnabled() || pushManager.getNotificationFactory() == null) {
            return -1;
        }
        NotificationFactory factory = pushManager.getNotificationFactory();
        int id = factory.getNextId(message);
        Notification notification = factory.createNotification(message, id);
        if (notification == null) {
            return -1;
        }
        notification.contentIntent = eventIntent(context, ACTION_NOTIFICATION_OPENED, message, id);
        notification.deleteIntent = eventIntent(context, ACTION_NOTIFICATION_DISMISSED, message, id);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        return id;
    }

    private static PendingIntent eventIntent(final Context context, final String action, final PushMessage message, final int id) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_PUSH_BUNDLE, message.getPushBundle())
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    protected void onChannelCreated(final Context context, final String channelId) {
    }

    protected void onChannelUpdated(final Context context, final String channelId) {
    }

    // Never called here: with no Airship server, registration cannot fail.
    protected void onChannelRegistrationFailed(final Context context) {
    }

    protected void onPushReceived(final Context context, final PushMessage message, final boolean notificationPosted) {
    }

    protected void onNotificationPosted(final Context context, final NotificationInfo notificationInfo) {
    }

    protected void onNotificationDismissed(final Context context, final NotificationInfo notificationInfo) {
    }

    protected boolean onNotificationOpened(final Context context, final NotificationInfo notificationInfo) {
        return false;
    }
}
