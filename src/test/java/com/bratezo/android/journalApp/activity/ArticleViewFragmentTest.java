/*
 * Tests the article viewer reached through `MainActivity`. Each test loads journals and one feed
 * through `StandInServerRule` and clears the setting that shows the Get Access screen on start
 * before building the activity. The tests then wait with `idleUntil` on lambdas that yield null
 * until their condition holds and return the value once it does. Most conditions test the HTML
 * last loaded into the article web view, read by `page`, which gives "" until that view exists and
 * has loaded something, so the waits can begin before the viewer appears.
 */
package com.bratezo.android.journalApp.activity;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The article viewer as the article lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleViewFragmentTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aDownloadedVirtualIssueOpensOnItsArticleAndSwipingReachesTheNext() {
        standIn.loadJournals();
        // The virtual issue list is loaded before the activity is built, so the virtual issues
        // screen has an issue tile with a download button.
        standIn.await(EventList.VIRTUAL_ISSUE_LIST_UPDATED, standIn.importManager::updateVirtualIssueList);
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalVirtualIssues();
        View download = idleUntil(() -> main.findViewById(R.id.issue_download_button));
        download.performClick();
        TextView status = main.findViewById(R.id.issue_status);
        // Waits until the issue's status text reads "Downloaded" before opening it.
        idleUntil(() -> "Downloaded".contentEquals(status.getText()) ? status : null);
        View tile = main.findViewById(R.id.issue_title);
        // Climbs from the title to its nearest clickable ancestor, the tile that opens the issue.
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();

        TextView number = idleUntil(() -> main.findViewById(R.id.article_view_page_number));
        // The downloaded issue holds three articles, and the viewer starts on the first.
        assertEquals("Article 1 of 3", number.getText().toString());
        idleUntil(() -> page(main).contains("Tidal Currents in Shallow Bays") ? number : null);
        ((ViewPager) main.findViewById(R.id.article_view_pager)).setCurrentItem(1);
        idleUntil(() -> page(main).contains("Coral Reef Recovery Rates") ? number : null);
        assertEquals("Article 2 of 3", number.getText().toString());
        // Changing the font size posts `SETTINGS_CHANGED`, and the viewer is expected to reload
        // the page with the new size in its HTML.
        standIn.app.getSettings().setArticleFontSize(24f);
        idleUntil(() -> page(main).contains("font-size:24px") ? number : null);
    }

    @Test
    public void aRestrictedArticleShowsItsAbstractAndAsksForAccessThenOpensInFullWithIt() {
        standIn.loadJournals();
        // The search fills the article data used by `openArticles`.
        standIn.await(EventList.SEARCH_RESULT_SUCCESS, () -> standIn.importManager.searchOnline("q=%22sediment%22"));
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DOI restricted = new DOI("10.5555/jmr.1212");
        main.openArticles(Collections.singletonList(restricted), restricted, "Search", false);

        // A restricted article shows a "needs access" notice together with its abstract, not its
        // full text.
        idleUntil(() -> page(main).contains("needs access") ? main : null);
        assertTrue(page(main).contains("A study of sediment cores drilled from the deep sea floor."));
        WebView web = main.findViewById(R.id.article_web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "getaccess://");
        assertEquals(GetAccessDialogFragment.class.getName(), idleUntil(() -> shadowOf(main).getNextStartedActivity())
                .getComponent().getClassName());

        standIn.server.registerAccessCode("TEST-CODE", null);
        // `useAccessCode` runs on its own thread, so this thread stays free to idle the main
        // looper while the code is checked; the page then reloads in full, with the figure
        // caption.
        new Thread(() -> standIn.app.getAuthorizationService().useAccessCode("TEST-CODE")).start();
        idleUntil(() -> page(main).contains("Figure 1. Site map.") ? main : null);
    }

    @Test
    public void aDetailsRowTappedAfterTheSupportingInformationDownloadsNothing() {
        standIn.loadJournals();
        standIn.await(EventList.SEARCH_RESULT_SUCCESS, () -> standIn.importManager.searchOnline("q=%22coral%22"));
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DOI coral = new DOI("10.5555/jmr.1211");
        main.openArticles(Collections.singletonList(coral), coral, "Search", false);
        idleUntil(() -> page(main).contains("Figure 1.") ? main : null);

        // The info button opens the details panel, whose supporting-information tab lists one file
        // for this article.
        main.findViewById(R.id.article_view_info_button).performClick();
        View supporting = idleUntil(() -> main.findViewById(R.id.article_info_supporting));
        supporting.performClick();
        ListView list = main.findViewById(R.id.article_info_list);
        assertEquals(1, list.getAdapter().getCount());
        main.findViewById(R.id.article_info_details).performClick();
        // After switching back to details, the same list shows detail rows; tapping row 0 must not
        // start a supporting-file download.
        list.performItemClick(null, 0, 0);
        assertFalse(standIn.app.getDocumentsDownloader().isDownloadInProgress());
    }

    @Test
    public void theViewersActionsKeepToTheShownArticleWhenThePagerMakesTheNextPage() {
        standIn.loadJournals();
        standIn.await(EventList.EARLY_VIEW_FEED_UPDATED, standIn.importManager::updateEarlyViewFeed);
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DOI shown = new DOI("10.5555/jmr.ev1");
        main.openArticles(Arrays.asList(shown, new DOI("10.5555/jmr.ev2")), shown, "Early View", false);
        idleUntil(() -> page(main).contains("Microplastics in Estuaries") ? main : null);

        // the library's pager also makes the page after the shown one, out of sight
        ViewPager pager = main.findViewById(R.id.article_view_pager);
        // Building page 1 and finishing the update copies what the pager does for the neighbouring
        // page; the overlay fragment must still report ev1, the shown article, not ev2.
        pager.getAdapter().instantiateItem(pager, 1);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        ArticleViewFragment viewer = (ArticleViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_overlay);
        assertEquals(shown, viewer.getCurrentArticle().getDOI());
    }

    private static String page(MainActivity main) {
        WebView web = main.findViewById(R.id.article_web_view);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
