package com.bratezo.android.journalApp.activity;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;
import static com.bratezo.wol.client.android.data.StandInServerRule.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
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

/** The app's start: the launcher, the content server stand-in, the home pager and the menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void startShowsTheJournalsOnTheHomeAndTheMenuOpensASection() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash hands off to MainActivity by intent, so MainActivity is built from that same
        // intent.
        Intent started = idleUntil(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();

        TextView title = idleUntil(() -> main.findViewById(R.id.journal_title));
        // The title view exists before its text is set, so the wait goes on until the text is
        // non-empty.
        idleUntil(() -> title.getText().length() > 0 ? title : null);
        assertEquals("Journal of Marine Research", title.getText().toString());
        assertTrue(splash.isFinishing());

        main.findViewById(R.id.menu_menu_item).performClick();
        View issues = idleUntil(() -> withText(main.findViewById(R.id.smartphone_menu_container), "Issues"));
        // The view matched by text is the label, so the loop walks up to the nearest clickable
        // ancestor, the row that takes the click.
        while (!issues.isClickable()) {
            issues = (View) issues.getParent();
        }
        issues.performClick();
        JournalSummaryFragment journal = (JournalSummaryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.journal_summary_container);
        // The tab switch does not happen at once, so the test polls the fragment's active tab id.
        idleUntil(() -> JournalSummaryFragment.ISSUES.equals(journal.getActiveTabId()) ? journal : null);
    }

    @Test
    public void withTheServerUnreachableTheSplashSaysSo() {
        // With the server stopped, the splash's requests fail.
        standIn.server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        AlertDialog alert = idleUntil(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(splash.getString(R.string.error_no_connection_available), shadowOf(alert).getMessage().toString());
        // The splash must stay open behind the dialog instead of moving on.
        assertFalse(splash.isFinishing());
    }
}
