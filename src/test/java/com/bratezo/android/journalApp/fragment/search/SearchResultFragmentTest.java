package com.bratezo.android.journalApp.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.notification.EventList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import java.util.Collections;

/** The search form and its results, from MainActivity: offline over a downloaded issue, and the society's news. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void offlineSearchFindsADownloadedArticleByTitleAndNewsSearchFindsAnItem() {
        standIn.loadJournals();
        standIn.await(EventList.ISSUE_LIST_UPDATED, standIn.importManager::updateIssueList);
        // Offline search covers only downloaded content, so one issue is downloaded first.
        standIn.await(EventList.ISSUE_DOWNLOAD_SUCCESS,
                () -> standIn.app.getIssueService().downloadIssue(new DOI("10.5555/jmr.v12.1")));
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.navigateToJournalSearchResultAndShowSearchMenu();
        main.findViewById(R.id.offline_button).performClick();
        // The term finds one hit in the downloaded issue, and the content view shows that
        // article's title and authors as text.
        assertEquals("1", search(main, "plankton", R.id.offline_articles_counter));
        assertEquals("Plankton Blooms after Storms Chen Li, Ana Silva", text(main, R.id.global_search_content_view_journal));

        // The menu is opened again before each further search.
        main.navigateToJournalSearchResultAndShowSearchMenu();
        assertEquals("0", search(main, "whale", R.id.offline_articles_counter));
        // No hits leaves the journal result web view with empty text.
        assertEquals("", text(main, R.id.global_search_content_view_journal));

        main.navigateToJournalSearchResultAndShowSearchMenu();
        main.findViewById(R.id.search_society_button).performClick();
        assertEquals("1", search(main, "members", R.id.society_articles_counter));
        // Society search matches the news item, and the result shows its title followed by its
        // text.
        assertEquals("New members' day The society welcomes its new members in April.",
                text(main, R.id.society_search_result));
    }

    @Test
    public void anOnlineSearchAfterJournalsAreHiddenLooksInTheJournalStillShown() throws Exception {
        standIn.loadJournals();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalSearchResultAndShowSearchMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup journalButtons = main.findViewById(R.id.journals_button_layout);
        // Switches the first journal off in the form. Two other journals are then hidden through
        // the service, after the form has already built its buttons.
        journalButtons.getChildAt(0).findViewById(R.id.journals_selector_image).performClick(); // the first, JMR, off
        standIn.app.getJournalService().changeHiddenStatusForJournal(new DOI("10.5555/jst"), true);
        standIn.app.getJournalService().changeHiddenStatusForJournal(new DOI("10.5555/jha"), true);

        // The first call submits the search inside await. The second only reads the counter once
        // the result has arrived, and 1 is expected.
        standIn.await(EventList.SEARCH_RESULT_SUCCESS, () -> search(main, "plankton", R.id.online_articles_counter));
        assertEquals("1", search(main, null, R.id.online_articles_counter));
    }

    @Test
    public void anOnlineSearchAfterAFailedOneShowsItsPages() {
        standIn.loadJournals();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalSearchResultAndShowSearchMenu();
        // A server address that is not reachable makes this first search end with
        // SEARCH_RESULT_ERROR.
        standIn.app.getSettings().setCurrentServer("localhost:1");
        standIn.await(EventList.SEARCH_RESULT_ERROR, () -> search(main, "plankton", R.id.online_articles_counter));

        standIn.app.getSettings().setCurrentServer(standIn.server.getHost());
        main.navigateToJournalSearchResultAndShowSearchMenu();
        standIn.await(EventList.SEARCH_RESULT_SUCCESS, () -> search(main, "study", R.id.online_articles_counter));
        // 14 hits fill more than one page, so the next-page button shows. The second page covers
        // hits 11 to 14, which means 10 hits per page.
        assertEquals("14", search(main, null, R.id.online_articles_counter));
        assertTrue(main.findViewById(R.id.next_page).isShown());
        // Paging sends another server request, so it also waits for SEARCH_RESULT_SUCCESS.
        standIn.await(EventList.SEARCH_RESULT_SUCCESS, () -> main.findViewById(R.id.next_page).performClick());
        assertEquals("11 - 14", search(main, null, R.id.articles_subcounter));
    }

    @Test
    public void aNewsItemsTitleAndLinkKeepTheirMarkupAndQuotesAsText() throws Exception {
        standIn.loadJournals();
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        FeedMO news = standIn.app.getHomePageService().getFeed("news");
        standIn.app.getHomePageService().saveFeedItems(news, Collections.singletonList(new Persister().read(FeedItemMO.class,
                "<item><title>Tides &lt;b&gt;and&lt;/b&gt; bays</title><link>http://news.example/?q=\"tides\"</link></item>")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.navigateToJournalSearchResultAndShowSearchMenu();
        main.findViewById(R.id.search_society_button).performClick();
        assertEquals("1", search(main, "tides", R.id.society_articles_counter));
        Document page = Jsoup.parse(shadowOf((WebView) main.findViewById(R.id.society_search_result)).getLastLoadDataWithBaseURL().data);
        // Jsoup returns the tags from text() and the quotes from attr(), which shows the page
        // escaped both instead of producing markup or breaking the attribute.
        assertEquals("Tides <b>and</b> bays", page.select("a").text());
        assertEquals("http://news.example/?q=\"tides\"", page.select("a").attr("href"));
    }

    /** Searches for the term (none: only reads the counter); @return the counter's text. */
    private static String search(MainActivity main, String term, int counterId) {
        // Idles first so that pending view updates, such as those from a finished online search,
        // are in place before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (term != null) {
            ((EditText) main.findViewById(R.id.searcher_edit_text_journal)).setText(term);
            main.findViewById(R.id.search_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) main.findViewById(counterId)).getText().toString();
    }

    private static String text(MainActivity main, int webViewId) {
        // Returns the visible text of the web view's last loaded HTML, with the markup removed.
        return Jsoup.parse(shadowOf((WebView) main.findViewById(webViewId)).getLastLoadDataWithBaseURL().data).text();
    }
}
