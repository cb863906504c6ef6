// Stand-in for Urban Airship 8.x's PushManager (SDK not served by any registry here): holds the locally made channel
// id, the user-notifications switch and the factory that AirshipReceiver uses to post a received push.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationFactory;

public class PushManager {
    private final String channelId;
    private boolean userNotificationsEnabled;
    private NotificationFactory notificationFactory;

    public PushManager(final String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(final boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    public void setNotificationFactory(final NotificationFactory factory) {
        this.notificationFactory = factory;
    }
}
