package com.bratezo.android.journalApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.Supplier;

/** The app's start: the launcher, the content server stand-in, the home pager and the menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void startShowsTheJournalsOnTheHomeAndTheMenuOpensASection() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent started = idleUntil(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();

        TextView title = idleUntil(() -> main.findViewById(R.id.journal_title));
        idleUntil(() -> title.getText().length() > 0 ? title : null);
        assertEquals("Journal of Marine Research", title.getText().toString());
        assertTrue(splash.isFinishing());

        main.findViewById(R.id.menu_menu_item).performClick();
        View issues = idleUntil(() -> withText(main.findViewById(R.id.smartphone_menu_container), "Issues"));
        while (!issues.isClickable()) {
            issues = (View) issues.getParent();
        }
        issues.performClick();
        JournalSummaryFragment journal = (JournalSummaryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.journal_summary_container);
        idleUntil(() -> JournalSummaryFragment.ISSUES.equals(journal.getActiveTabId()) ? journal : null);
    }

    @Test
    public void withTheServerUnreachableTheSplashSaysSo() {
        standIn.server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        AlertDialog alert = idleUntil(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(splash.getString(R.string.error_no_connection_available), shadowOf(alert).getMessage().toString());
        assertFalse(splash.isFinishing());
    }

    private static <T> T idleUntil(final Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    private static View withText(final View view, final String text) {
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
