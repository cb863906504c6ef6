/*
 * Drives the app by hand from standard input inside a Robolectric test. `run` turns each line into
 * a gesture on the current screen, and `printScreen` then calls `settle` to run the looper and the
 * app's threads until the printed view tree stops changing. The `activities` list is the shared
 * state: `start` seeds it with the launcher activity, `followStartedActivities` appends each
 * activity the app starts and drops the finishing ones, and `top` and `root` read its last entry.
 * `find` and `collect` search the visible tree, including web-page links wrapped as `Link` views,
 * by id name or text, and `tap` and `hold` act on the view `find` returns.
 */
package com.bratezo.android.journalApp;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratezo.android.journalApp.activity.SplashScreenActivity;
import com.bratezo.contentserver.ContentServer;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as the device: starts the content server stand-in, points the app's current
 * server at it, launches the manifest's launcher activity, prints the screen and then reads commands from standard
 * input (see README). Started by `mvn exec:java`; `-Dtablet=true` starts it as a large landscape tablet, `-Dcold=true`
 * launches nothing (the app is not running until a push opened starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {

    /**
     * Activities in launch order, the last being the one on top; it stays empty in cold mode until
     * a push opens the app, and `top` throws while it is empty.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("tablet")) {
            // Qualifiers are set before any activity or resource is built, so layouts resolve for
            // a large landscape screen from the first screen on.
            RuntimeEnvironment.setQualifiers("large-land");
        }
        if (Boolean.getBoolean("log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // The server is started and the settings pointed at its host before any activity exists,
        // so the splash screen's first requests already go to it; `finally` stops it on quit, end
        // of input or an exception.
        ContentServer server = ContentServer.start();
        try {
            MainApplication.get(RuntimeEnvironment.getApplication()).getAppComponent().getSettings()
                    .setCurrentServer(server.getHost());
            // In cold mode nothing is launched: the first `printScreen` reports the app as not
            // running, and a later push plus "open" can start it through
            // `followStartedActivities`.
            if (!Boolean.getBoolean("cold")) {
                activities.add(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
            }
            printScreen();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // The loop ends on end of input or on "quit", with surrounding spaces ignored.
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                System.out.println("> " + line);
                run(line.trim());
                // Finishing activities are only removed in `settle`, so right after a "back" on
                // the only activity this check sees it finishing and stops the loop; an empty
                // list, as in cold mode, never counts as closed.
                if (!activities.isEmpty() && activities.stream().allMatch(Activity::isFinishing)) {
                    System.out.println("(the app is closed)");
                    break;
                }
                printScreen();
            }
        } finally {
            server.stop();
        }
    }

    private void run(String line) {
        // At most three parts, so "type <id> <text>" keeps the spaces of its text in `words[2]`;
        // "tap" and "hold" take the rest of the line instead, so "tap Sign in" looks up "Sign in".
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "tap":
                    // A bare "tap" is shorter than 4 characters, so `substring` throws and the
                    // catch below prints the error.
                    tap(find(line.substring(4).trim()));
                    break;
                case "hold":
                    hold(find(line.substring(5).trim()));
                    break;
                case "type":
                    ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    top().onBackPressed();
                    break;
                case "push":
                    push(line.substring(4).trim());
                    break;
                case "open":
                    // Replays the most recently posted notification: the intent saved in its
                    // content `PendingIntent` is broadcast to the matching receivers; with nothing
                    // posted, `get(-1)` throws and the error is printed.
                    List<Notification> posted = shadowOf(RuntimeEnvironment.getApplication()
                            .getSystemService(NotificationManager.class)).getAllNotifications();
                    broadcast(shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent());
                    break;
                case "swipe":
                    // "swipe back" steps the first visible pager one page back; any other "swipe"
                    // steps it one page forward.
                    swipe(root(), line.endsWith("back") ? -1 : 1);
                    break;
                case "wait":
                    break;
                default:
                    System.out.println("commands: tap <text|id>, hold <text|id> (a long press), type <id> <text>, swipe [back], back, push key=value..., open (the last notification), wait, quit");
            }
        } catch (RuntimeException e) {
            // Any runtime failure of a command, such as an unknown view (null), a wrong cast or an
            // empty activity list, is printed, and the session goes on to print the screen.
            System.out.println("error: " + e);
        }
    }

    /** A link of a web page, tapped through the page's web view client. */
    private static class Link extends View {
        private final WebView webView;
        private final String url;

        /**
         * A `Link` has no parent, and being clickable makes `tap` stop at it on the first step.
         */
        Link(WebView webView, String url) {
            super(webView.getContext());
            this.webView = webView;
            this.url = url;
            setClickable(true);
        }

        @Override
        public boolean performClick() {
            // The link's href goes straight to the app's web view client, so the app's own URL
            // handling runs as it would for a real tap; returning true keeps `tap` from also
            // trying a long click.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
            return true;
        }
    }

    /** A tap goes to the view or its nearest clickable parent, or else to the list holding it as an item. */
    private static void tap(View view) {
        // The walk climbs while the parent is a `View`; above the decor view the parent is not
        // one, so the loop ends there, and a null view from `find` skips it entirely.
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable()) {
                // When `performClick` reports that no click listener handled the tap, a long click
                // is tried instead.
                if (!target.performClick()) {
                    target.performLongClick();
                }
                return;
            }
            // A list row that is not clickable itself gets an item click through its
            // `AdapterView`, at the adapter position of that row.
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        System.out.println("no such view");
    }

    /** Turns the first visible pager found to its next (or previous) page. */
    private static boolean swipe(View view, int step) {
        // Subtrees that are not visible are skipped, so a hidden pager is never turned.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + step);
            return true;
        }
        // Depth-first in child order; the first pager found is turned and the search stops.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (swipe(((ViewGroup) view).getChildAt(i), step)) {
                return true;
            }
        }
        return false;
    }

    /** A long press goes to the view or its nearest long-clickable parent. */
    private static void hold(View view) {
        // Unlike `tap`, there is no fallback to a list item click.
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isLongClickable()) {
                target.performLongClick();
                return;
            }
        }
        System.out.println("no such view");
    }

    /** Delivers a push as Airship's SDK would: a broadcast to the app's receiver. */
    private void push(String spec) {
        Bundle extras = new Bundle();
        // Tokens without '=' or starting with '=' are ignored; only the first '=' splits, so
        // "url=a=b" gives key "url" and value "a=b".
        for (String pair : spec.split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // A push without alert text gets "News", so the receiver always has an alert to show.
        if (!extras.containsKey(PushMessage.EXTRA_ALERT)) {
            extras.putString(PushMessage.EXTRA_ALERT, "News");
        }
        // The intent is limited to the app's package, so it resolves only to the app's own
        // receivers.
        broadcast(new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtras(extras));
    }

    /** As Android delivers a broadcast to the manifest's receivers: each time to a new instance of each. */
    private static void broadcast(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // Receivers come from the manifest; each matching class is built with its no-argument
        // constructor and called directly on this thread, and a reflection failure becomes an
        // `IllegalStateException` that `run` prints.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                        .onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app's threads and the main looper run until the screen stays the same for a while; returns it. */
    private String settle() throws InterruptedException {
        // The start value "" means an empty screen never counts as a change, so with no activity
        // the loop returns after about 2 seconds.
        String screen = "";
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        // Ends once the rendering has stayed the same for 2 seconds of real time, or after 20
        // seconds at most; a screen that keeps changing is returned as last rendered.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2000) {
            // Each round advances the main looper by 50 ms of simulated time; the real 50 ms sleep
            // below gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followStartedActivities();
            StringBuilder now = new StringBuilder();
            if (!activities.isEmpty()) {
                print(root(), now);
            }
            if (!now.toString().equals(screen)) {
                screen = now.toString();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return screen;
    }

    /** Robolectric does not launch what an activity starts: the host does, and drops the finished ones. */
    private void followStartedActivities() {
        // Drains every intent started since the last call. Explicit ones are built and taken
        // through `setup` with their intent; others, such as an implicit view intent, are only
        // printed.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    activities.add(Robolectric.buildActivity(type, started).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                System.out.println("(opens " + started + ")");
            }
        }
        // Runs after the launches, so an activity that finishes during its own `setup` is dropped
        // at once.
        activities.removeIf(Activity::isFinishing);
    }

    private Activity top() {
        return activities.get(activities.size() - 1);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes precedence over the top activity, so commands and the printout
        // act on the dialog.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void printScreen() throws InterruptedException {
        String screen = settle();
        if (activities.isEmpty()) {
            System.out.println("=== (the app is not running)");
            return;
        }
        // "(dialog)" marks that `root` is a dialog's window rather than the top activity's.
        System.out.println("=== " + top().getClass().getSimpleName() + (root() != top().getWindow().getDecorView() ? " (dialog)" : ""));
        System.out.print(screen);
        System.out.println("===");
    }

    private void print(View view, StringBuilder out) {
        // Hidden views and their whole subtree are left out of the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up (`View.NO_ID` is -1); an id that is not a resource entry
        // gets no name and so no brackets.
        String id = view.getId() > 0 ? name(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim()
                : view instanceof WebView ? html((WebView) view)
                : view.getContentDescription() != null ? view.getContentDescription().toString() : "";
        // A view gets a line when it has text, or when it is clickable and has an id, so a button
        // with only an icon can still be tapped by id. Whitespace is collapsed, so "Issue\n  12"
        // prints as "Issue 12".
        if (!text.isEmpty() || (id != null && view.isClickable())) {
            out.append(id != null ? "[" + id + "] " : "").append(text.replaceAll("\\s+", " ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String html(WebView view) {
        Document page = page(view);
        return page != null ? page.text() : "";
    }

    /** The page a web view shows, less what its styles hide. */
    private static Document page(WebView view) {
        // Only content given to `loadDataWithBaseURL` is seen; a web view without it yields no
        // text and no links.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(view).getLastLoadDataWithBaseURL();
        if (data == null) {
            return null;
        }
        Document page = Jsoup.parse(data.data);
        // Elements whose inline style has `display:none`, with or without spaces after the colon,
        // are removed together with their children before the text or links are read.
        page.select("[style~=display:\\s*none]").remove();
        return page;
    }

    private static String name(int id) {
        try {
            // An id without a resource entry makes the lookup throw, and the catch turns that into
            // null.
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view whose id name or text is the given one, the last drawn (topmost) if several. */
    private View find(String key) {
        // Ids must match exactly, while text matches ignoring case once whitespace is collapsed;
        // null when nothing matches, which `tap` and `hold` report as "no such view".
        List<View> found = new ArrayList<>();
        collect(root(), key, found);
        return found.isEmpty() ? null : found.get(found.size() - 1); // the topmost one
    }

    private void collect(View view, String key, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The same whitespace collapsing as in `print`, so a label is typed as it was printed.
        if (key.equals(view.getId() > 0 ? name(view.getId()) : null)
                || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim().replaceAll("\\s+", " ")))) {
            found.add(view);
        }
        Document page = view instanceof WebView ? page((WebView) view) : null;
        if (page != null) {
            // Each anchor whose text matches becomes a `Link` carrying its href; it is added after
            // the web view itself, so it wins in `find`.
            for (Element link : page.select("a[href]")) {
                if (key.equalsIgnoreCase(link.text().trim())) {
                    found.add(new Link((WebView) view, link.attr("href")));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), key, found);
            }
        }
    }
}
