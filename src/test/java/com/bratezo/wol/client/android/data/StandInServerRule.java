package com.bratezo.wol.client.android.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.di.modules.JasAppModule;
import com.bratezo.contentserver.ContentServer;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The app (MainApplication's real component) pointed at the content-server stand-in, and a wait for its events. */
public class StandInServerRule extends ExternalResource {
    public static final String JMR = "10.5555/jmr";

    public ContentServer server;
    public JasAppComponent app;
    public ImportManager importManager;

    @Override
    protected void before() throws Exception {
        // JasAppModule keeps its DAOs in static fields, which would outlive an earlier test's application
        for (Field field : JasAppModule.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        server = ContentServer.start();
        app = MainApplication.get(RuntimeEnvironment.getApplication()).getAppComponent();
        app.getSettings().setCurrentServer(server.getHost());
        importManager = app.getImportManager();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the action, then idles the main looper until the event arrives; @return its params. */
    public Map<String, Object> await(final EventList event, final Runnable action) {
        final List<Map<String, Object>> received = new ArrayList<>();
        NotificationProcessor processor = received::add;
        NotificationCenter center = app.getNotificationCenter();
        center.subscribeToNotification(event.getEventName(), processor);
        try {
            action.run();
            idleUntil(() -> !received.isEmpty());
        } finally {
            center.unSubscribeFromNotification(processor);
        }
        return received.get(0);
    }

    /** Waits for the requests queued so far (for feeds that post no event). */
    public void awaitQueued() {
        AtomicBoolean done = new AtomicBoolean();
        importManager.runAfterQueuedUpdates(() -> done.set(true));
        idleUntil(done::get);
    }

    /** The journal list stored and JMR the current journal, as after the app's start. */
    public void loadJournals() {
        await(EventList.JOURNAL_LIST_UPDATED, importManager::updateJournalList);
        importManager.setCurrentJournal(JMR);
    }

    private static void idleUntil(final BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
