package com.bratezo.android.journalApp.fragment.settings;

import static com.bratezo.wol.client.android.data.StandInServerRule.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings shows the access code's expiry, hides a journal from the home pager and the menu and sets the text size;
 * About shows the about texts and its feedback link makes an e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void hidingAJournalTakesItOffTheHomeAndTheMenuAndAboutSendsFeedback() {
        standIn.loadJournals();
        // Waits until the in-app content update has sent SETTINGS_CHANGED.
        standIn.await(EventList.SETTINGS_CHANGED, standIn.importManager::updateInAppContentFeed);
        // The code expires ten days from today, which the settings text reports as 10 days.
        standIn.server.registerAccessCode("SOC-2020", LocalDate.now().plusDays(10).toString());
        // The test expects null back from redeeming the code.
        assertNull(standIn.app.getAuthorizationService().useAccessCode("SOC-2020"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        main.navigateToJournalSettings();
        idle();
        assertEquals("Access code SOC-2020 expires in 10 days",
                main.<TextView>findViewById(R.id.settings_access_code).getText().toString());
        // Clicking the journal's row in the settings list hides that journal.
        withText(main.findViewById(R.id.settings_journals), "Journal of Historical Astronomy").performClick();
        idle();
        List<String> home = homePages(main);
        // Pager titles read as "Title: " followed by the name, so the other journal must remain
        // and the clicked one must be gone.
        assertTrue(home.contains("Title: Journal of Soil Technology"));
        assertFalse(home.contains("Title: Journal of Historical Astronomy"));
        main.findViewById(R.id.menu_menu_item).performClick();
        idle();
        View menu = main.findViewById(R.id.smartphone_menu_container);
        // The menu lists journals by their short names.
        assertTrue(withText(menu, "JST") != null && withText(menu, "JHA") == null);

        // The change is announced with setting_name article_font_size, and one step larger leaves
        // a stored size of 20.
        assertEquals("article_font_size", standIn.await(EventList.SETTINGS_CHANGED,
                () -> main.findViewById(R.id.settings_font_larger).performClick()).get("setting_name"));
        assertEquals(20f, standIn.app.getSettings().getArticleFontSize(), 0f);

        main.navigateToJournalAbout();
        idle();
        WebView about = main.findViewById(R.id.info_app_web_view);
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("The journals of the Stand-in Society."));
        // The mailto link is handed to the about page's client as if it had been tapped.
        shadowOf(about).getWebViewClient().shouldOverrideUrlLoading(about, "mailto:feedback@example.org");
        // The started activity carries the e-mail intent as its EXTRA_INTENT, which is the form a
        // chooser intent takes.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private static List<String> homePages(final MainActivity main) {
        ViewPager pager = main.findViewById(R.id.journal_view_pager);
        List<String> titles = new ArrayList<>();
        // Collects one title per adapter page, in pager order. String.valueOf turns a null title
        // into the text "null".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
