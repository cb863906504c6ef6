/*
 * Checks how NotificationCenterImpl delivers across threads. A notification sent from a worker
 * thread, carrying params from ParamsBuilder, reaches its subscriber on the main looper's thread,
 * and no longer arrives once the processor is unsubscribed.
 */
package com.bratezo.android.journalApp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterImplTest {
    private static final String EVENT = EventList.JOURNAL_LIST_UPDATED.getEventName();

    /**
     * The center is built on Robolectric's application; JUnit creates a fresh test instance, and
     * so a fresh center, for each test method.
     */
    private final NotificationCenterImpl center = new NotificationCenterImpl(RuntimeEnvironment.getApplication());

    @Test
    public void backgroundPostReachesSubscriberOnMainThreadUntilUnsubscribed() throws Exception {
        List<Object> received = new ArrayList<>();
        NotificationProcessor processor = params -> {
            // Fails if the processor runs on the sending thread instead of the main looper's
            // thread.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            received.add(params.get("journal_doi"));
        };
        center.subscribeToNotification(EVENT, processor);

        postFromBackground("10.1000/j1");
        // The count is checked only after the main looper has been idled, so exactly one entry
        // means one delivery per send.
        assertEquals(1, received.size());
        assertEquals("10.1000/j1", received.get(0));

        // Unsubscribing takes the processor instance, so the same lambda reference that was
        // subscribed must be kept.
        center.unSubscribeFromNotification(processor);
        postFromBackground("10.1000/j2");
        assertEquals(1, received.size());
    }

    private void postFromBackground(final String journalDoi) throws InterruptedException {
        // The send runs on its own thread, and join ensures it has finished before the main looper
        // is idled to run the delivery.
        Thread thread = new Thread(() -> center.sendNotification(EVENT, new ParamsBuilder().withJournalDoi(journalDoi).get()));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
