package com.bratezo.wol.client.android.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The app (MainApplication's real component) pointed at the content-server stand-in, and a wait for its events. */
public class StandInServerRule extends ExternalResource {
    /**
     * The journal that loadJournals makes current. The push extras name it too.
     */
    public static final String JMR = "10.5555/jmr";

    public ContentServer server;
    public JasAppComponent app;
    public ImportManager importManager;

    @Override
    protected void before() throws Exception {
        // JasAppModule keeps its DAOs in static fields, which would outlive an earlier test's application
        for (Field field : JasAppModule.class.getDeclaredFields()) {
            // Only static non-final fields are reset, since a static final field cannot be set
            // this way.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                // Cleared so that no DAO refers to an earlier test's database.
                field.set(null, null);
            }
        }
        // Each test gets a fresh server, stopped in after.
        server = ContentServer.start();
        // The real component of Robolectric's per-test application.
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
        // Every event is kept, but only the first is returned.
        NotificationProcessor processor = received::add;
        NotificationCenter center = app.getNotificationCenter();
        // The processor is subscribed before the action runs, so an event sent at once is not
        // missed.
        center.subscribeToNotification(event.getEventName(), processor);
        try {
            action.run();
            waitUntil(() -> !received.isEmpty());
        } finally {
            // Unsubscribed even when the wait times out, so a later wait in the same test does not
            // collect into this list.
            center.unSubscribeFromNotification(processor);
        }
        return received.get(0);
    }

    /** Waits for the requests queued so far (for feeds that post no event). */
    public void awaitQueued() {
        AtomicBoolean done = new AtomicBoolean();
        // The callback runs after every update queued so far.
        importManager.runAfterQueuedUpdates(() -> done.set(true));
        waitUntil(done::get);
    }

    /** The journal list stored and JMR the current journal, as after the app's start. */
    public void loadJournals() {
        await(EventList.JOURNAL_LIST_UPDATED, importManager::updateJournalList);
        // Set after the list is stored, so the journal exists when it is made current.
        importManager.setCurrentJournal(JMR);
    }

    /** Idles the main looper until the value is there; @return it. */
    public static <T> T idleUntil(final Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T result;
        // Null means not ready yet. The first non-null value is returned.
        while ((result = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The sleep lets background threads move on between looper runs. The whole wait
                // fails after 10 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    public static void waitUntil(final BooleanSupplier done) {
        // Any non-null value stands for true.
        idleUntil(() -> done.getAsBoolean() ? done : null);
    }

    /** @return the view showing the text, in the view or its children, or null */
    public static View withText(final View view, final String text) {
        // Text is compared after trimming. The first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
