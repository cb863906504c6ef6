package com.bratezo.wol.client.android.notification;

import java.util.Map;

/**
 * Base interface for process push notification action.
 *
 */
public interface NotificationProcessor {

    /**
     * Base method for handling notification action.
     *
     * @param messageData push notification json element
     */
    void processNotification(final Map<String, Object> messageData);

}
