package com.bratezo.wol.client.android.notification;

import java.util.Map;

/**
 * In-process event bus: events are named by {@link EventList#getEventName()}.
 */
public interface NotificationCenter {

    void subscribeToNotification(String eventName, NotificationProcessor processor);

    /** Removes the processor from every event it is subscribed to. */
    void unSubscribeFromNotification(NotificationProcessor processor);

    void sendNotification(String eventName);

    void sendNotification(String eventName, Map<String, Object> params);
}
