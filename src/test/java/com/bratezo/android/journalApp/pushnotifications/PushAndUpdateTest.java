/*
 * Exercises push handling and the periodic update alarm against the rule's server. Two tests
 * broadcast a push-received intent with journal and article extras, wait for the posted system
 * notification, send its content intent and wait for the article web view to show the pushed
 * article. One push names an issue, and the other names a special section that has been deleted
 * from storage. The third test fires the hourly alarm scheduled at start, then expects the content
 * imported and a ten-minute alarm for the registered affiliation. All results are read through
 * Robolectric shadows.
 */
package com.bratezo.android.journalApp.pushnotifications;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.receiver.BroadcastReceiversLauncherLauncherImpl;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.notification.EventList;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A push opened with the app in front, and the hourly update alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aPushForAnArticleNotStoredYetEndsInTheViewerOnThatArticle() throws Exception {
        standIn.loadJournals();
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DOI article = new DOI("10.5555/jmr.1203");
        // The article starts out not stored, so opening it means the app must fetch it after the
        // push.
        assertNull(standIn.app.getArticleService().getArticleQuietly(article));

        // Setting the package keeps the broadcast within the app. The extras carry the alert text
        // and the journal, issue and article DOIs to open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessage.EXTRA_ALERT, "An editorial").putExtra("journal_doi", StandInServerRule.JMR)
                .putExtra("issue_doi", "10.5555/jmr.v12.1").putExtra("article_doi", article.getValue()));
        // Waits for the first posted notification; orElse(null) keeps idleUntil polling while none
        // has been posted.
        Notification posted = idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class)).getAllNotifications().stream().findFirst().orElse(null));
        assertEquals("An editorial", shadowOf(posted).getContentText().toString());
        // Sending the content intent acts as the user's tap on the notification.
        posted.contentIntent.send();

        idleUntil(() -> page(main).contains("Editorial: A Year at Sea") ? main : null);
        // "Article 1 of 1" shows that the viewer was opened on this single article.
        assertEquals("Article 1 of 1", ((TextView) main.findViewById(R.id.article_view_page_number)).getText().toString());
        // Back from the viewer lands on the TOC of the issue named in the push.
        main.onBackPressed();
        assertEquals("Volume 12, Issue 1", ((TextView) main.findViewById(R.id.toc_issue_title)).getText().toString());
    }

    @Test
    public void aPushForAnArticleOfASpecialSectionNotStoredYetFetchesTheSectionAndOpensTheArticle() throws Exception {
        standIn.loadJournals();
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        // the section list stored before the section came out
        standIn.await(EventList.SPECIAL_SECTIONS_UPDATED,
                () -> standIn.importManager.updateSpecialSectionListWithJournalDOI(StandInServerRule.JMR));
        // The section is deleted after its list is stored, so the app lacks it when the push
        // arrives and must fetch it before opening the article.
        SpecialSectionService sections = standIn.app.getSpecialSectionService();
        sections.delete(sections.getSpecialSectionById("jmr-editors-choice"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessage.EXTRA_ALERT, "Editor's choice").putExtra("journal_doi", StandInServerRule.JMR)
                .putExtra("special_section_id", "jmr-editors-choice").putExtra("article_doi", "10.5555/jmr.1202"));
        // Waits for the first notification and sends its content intent in one expression.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().stream().findFirst().orElse(null)).contentIntent.send();

        idleUntil(() -> page(main).contains("Plankton Blooms after Storms") ? main : null);
    }

    @Test
    public void theUpdateAlarmBringsTheFeedsAndAnAffiliationIsAskedAgainEveryTenMinutes() {
        // The affiliation is registered before the update runs; the ten-minute alarm asserted at
        // the end depends on it.
        standIn.server.registerAffiliation("Ocean University", "2030-01-01T00:00:00.000Z");
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The app scheduled the update alarm when the rule started it. peekNextScheduledAlarm
        // returns the next one due, which is expected to repeat hourly.
        ShadowAlarmManager.ScheduledAlarm update = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, update.interval);
        // No journals are stored at this point, so the three counted afterwards come from the
        // alarm's update.
        assertEquals(0, standIn.app.getJournalService().countOf());

        // Firing the alarm starts the full content update, which is awaited through
        // ALL_CONTENT_UPDATE_FINISHED.
        standIn.await(EventList.ALL_CONTENT_UPDATE_FINISHED, () -> alarms.fireAlarm(update));
        assertEquals(3, standIn.app.getJournalService().countOf());
        // A stored JMR article shows that the update went past the journal list.
        assertNotNull(standIn.app.getArticleService().getArticleQuietly(new DOI("10.5555/jmr.ev1")));
        // Any scheduled alarm may match; the check is that one of them repeats at TEN_MINUTES.
        assertTrue(alarms.getScheduledAlarms().stream()
                .anyMatch(alarm -> alarm.interval == BroadcastReceiversLauncherLauncherImpl.TEN_MINUTES));
    }

    /**
     * Uses the same empty-string fallback, so the waits above keep polling until the viewer has
     * content.
     */
    private static String page(MainActivity main) {
        WebView web = main.findViewById(R.id.article_web_view);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
