/*
 * Keeps processors per event name and calls them with the event's params, always on the main
 * thread. Subscribe and unsubscribe work on concurrent maps and lists, so delivery can iterate
 * while they run.
 */
package com.bratezo.android.journalApp.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Delivers every event on the main thread: at once when posted from the main thread, else through a main-looper
 * Handler. Delivery walks a snapshot of the subscribers and skips those unsubscribed meanwhile.
 */
public class NotificationCenterImpl implements NotificationCenter {

    private final Handler mainHandler;
    /**
     * Copy-on-write lists let delivery iterate while processors subscribe or unsubscribe.
     */
    private final Map<String, CopyOnWriteArrayList<NotificationProcessor>> subscribers = new ConcurrentHashMap<>();

    @Inject
    public NotificationCenterImpl(final Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void subscribeToNotification(final String eventName, final NotificationProcessor processor) {
        // addIfAbsent ignores a second subscription of the same processor to the same event, so it
        // is called once per event.
        subscribers.computeIfAbsent(eventName, name -> new CopyOnWriteArrayList<>()).addIfAbsent(processor);
    }

    @Override
    public void unSubscribeFromNotification(final NotificationProcessor processor) {
        // Removes the processor from every event it joined, so one call undoes several
        // subscriptions.
        for (CopyOnWriteArrayList<NotificationProcessor> processors : subscribers.values()) {
            processors.remove(processor);
        }
    }

    @Override
    public void sendNotification(final String eventName) {
        sendNotification(eventName, new HashMap<>());
    }

    @Override
    public void sendNotification(final String eventName, final Map<String, Object> params) {
        // A thread without a looper has a null myLooper, so it posts as well.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            deliver(eventName, params);
        } else {
            // Posted delivery runs later, against the subscribers of that moment and the same
            // params map.
            mainHandler.post(() -> deliver(eventName, params));
        }
    }

    private void deliver(final String eventName, final Map<String, Object> params) {
        CopyOnWriteArrayList<NotificationProcessor> processors = subscribers.get(eventName);
        if (processors != null) {
            for (NotificationProcessor processor : processors) {
                // contains skips a processor that an earlier one in the same delivery removed,
                // since the loop walks the list as it was at the start.
                if (processors.contains(processor)) {
                    processor.processNotification(params);
                }
            }
        }
    }
}
