package com.bratezo.android.journalApp.fragment.tabs;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Early View, Accepted Articles and Special Sections tabs of the current journal, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class EarlyViewAndSpecialSectionsTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void earlyViewListsTheJournalsEarlyViewArticlesAndASpecialSectionListsItsArticles() {
        standIn.loadJournals();
        standIn.await(EventList.EARLY_VIEW_FEED_UPDATED, standIn.importManager::updateEarlyViewFeed);
        standIn.await(EventList.SPECIAL_SECTIONS_UPDATED, standIn.importManager::updateSpecialSections);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.navigateToJournalEarlyView();
        String earlyView = idleUntil(() -> shownPage(main.getWindow().getDecorView(), "Whale Song Patterns"));
        // Both early view articles must be on the same page, and the page is passed as the failure
        // message.
        assertTrue(earlyView, earlyView.contains("Microplastics in Estuaries"));

        main.navigateToJournalSpecialSectionList();
        ListView sections = idleUntil(() -> shownList(main.getWindow().getDecorView()));
        // There is one special section, and its adapter item is the section's name.
        assertEquals(1, sections.getAdapter().getCount());
        assertEquals("Editor's Choice", sections.getAdapter().getItem(0));
        // Clicking position 0 opens that section's list of articles.
        sections.performItemClick(null, 0, 0);
        String section = idleUntil(() -> shownPage(main.getWindow().getDecorView(), "Plankton Blooms after Storms"));
        assertTrue(section, section.contains("Review of Ocean Acidification"));
        assertEquals(SocietyNavigationPanel.TOOLBAR_TYPE.SPECIAL_SECTION_ARTICLES, main.getToolbarType());
    }

    @Test
    public void aPdfDownloadEndingWhileAcceptedArticlesIsHiddenLeavesNoOverlayOnIt() {
        standIn.loadJournals();
        standIn.await(EventList.ACCEPTED_ARTICLE_FEED_UPDATED, standIn.importManager::updateAcceptedArticleFeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalAcceptedArticles();
        Matcher pdfLink = Pattern.compile("getpdf://[^\"']+").matcher(
                idleUntil(() -> shownPage(main.getWindow().getDecorView(), "Sea Ice Thickness Trends")));
        // Fails if the page holds no PDF link. find() also positions the matcher so that group()
        // works below.
        assertNotNull(pdfLink.find() ? pdfLink : null);
        WebView web = main.findViewById(R.id.articleRefContent);
        // Climbs from the web view to the nearest ancestor that contains the progress overlay.
        ViewGroup tab = (ViewGroup) web.getParent();
        while (tab.findViewById(R.id.article_progress) == null) {
            tab = (ViewGroup) tab.getParent();
        }
        View overlay = tab.findViewById(R.id.article_progress);

        // Starting the download must show the overlay at once.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdfLink.group());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Leaves the tab before the download ends, so the end of the download arrives while
        // Accepted Articles is hidden.
        main.navigateToJournalEarlyView();
        // The lambda stays null while the download is in progress.
        idleUntil(() -> standIn.app.getDocumentsDownloader().isDownloadInProgress() ? null : main);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the tab must not leave the overlay showing.
        main.navigateToJournalAcceptedArticles();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aJournalUpdateThatRemovesEarlyViewTakesItsShownTabToIssues() throws Exception {
        standIn.loadJournals();
        standIn.await(EventList.EARLY_VIEW_FEED_UPDATED, standIn.importManager::updateEarlyViewFeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalEarlyView();
        idleUntil(() -> shownPage(main.getWindow().getDecorView(), "Whale Song Patterns"));

        // as the early view feed's listener does when the feed comes back empty
        JournalMO journal = standIn.app.getJournalService().getJournal(new DOI(StandInServerRule.JMR));
        // The flag is cleared and saved before the notification goes out, so listeners that read
        // the journal see early view gone.
        journal.setHasEarlyView(false);
        standIn.app.getJournalDao().createOrUpdate(journal);
        // Only the notification is sent; the feed is not fetched again.
        standIn.app.getNotificationCenter().sendNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(),
                new ParamsBuilder().withJournalDoi(StandInServerRule.JMR).get());
        JournalSummaryFragment summary = (JournalSummaryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.journal_summary_container);
        // The summary must move from the early view tab to Issues.
        idleUntil(() -> JournalSummaryFragment.ISSUES.equals(summary.getActiveTabId()) ? summary : null);
    }

    /** The page of a shown web view that contains the text, or null. */
    private static String shownPage(final View view, final String text) {
        // Only shown views count, so pages in hidden tabs that contain the same text are skipped.
        if (view instanceof WebView && view.isShown()) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            // A shown web view ends the search of its branch whether or not it matches, because
            // its children are not searched.
            return data != null && data.data.contains(text) ? data.data : null;
        }
        // The search is depth-first, and the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String page = shownPage(((ViewGroup) view).getChildAt(i), text);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private static ListView shownList(final View view) {
        // Empty lists are passed over, so the wait lasts until the adapter has items.
        if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter().getCount() > 0) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
