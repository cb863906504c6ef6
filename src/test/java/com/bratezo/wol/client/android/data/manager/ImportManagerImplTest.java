/*
 * Runs each ImportManager update against the server that StandInServerRule provides, then reads
 * what was stored back through the app's services and DAOs. Most tests call loadJournals first.
 * They then hand await an update call together with the event that call must post, and read that
 * event's parameters from the map await returns. Two tests cover failures: one stops the rule's
 * server, the other points the current server at a local HttpServer that sends cut-off XML. One
 * test runs SearchResultSimpleParserImpl on an inline document and makes no request at all.
 */
package com.bratezo.wol.client.android.data.manager;

import static com.bratezo.wol.client.android.data.StandInServerRule.JMR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParserImpl;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FacetSearch;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.notification.EventList;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The feeds the app requests through ImportManager, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImportManagerImplTest {
    /**
     * Issue whose table of contents issueListAndIssueToc fetches; it is one of the two issues that
     * updateIssueList stores.
     */
    private static final DOI ISSUE = new DOI("10.5555/jmr.v12.2");

    @Rule
    public final StandInServerRule s = new StandInServerRule();

    /**
     * Keeps the collection's iteration order, so the list assertions below also check the order in
     * which the services return articles.
     */
    static List<String> titles(final Collection<ArticleMO> articles) {
        return articles.stream().map(ArticleMO::getTitle).collect(Collectors.toList());
    }

    @Test
    public void journalListIsStoredThenNotModified() {
        // The first update stores three journals, read back in the order given with sort indexes
        // 0, 1 and 2.
        s.await(EventList.JOURNAL_LIST_UPDATED, s.importManager::updateJournalList);
        assertEquals(Arrays.asList("Journal of Marine Research", "Journal of Soil Technology",
                "Journal of Historical Astronomy"), s.app.getJournalService().getAllJournals().stream()
                .map(j -> j.getTitle()).collect(Collectors.toList()));
        assertEquals(Arrays.asList(0, 1, 2), s.app.getJournalService().getAllJournals().stream()
                .map(j -> j.getSortIndex()).collect(Collectors.toList()));
        // A second update with nothing changed on the server must post the not-modified event
        // rather than another JOURNAL_LIST_UPDATED.
        s.await(EventList.JOURNAL_LIST_NOT_MODIFIED, s.importManager::updateJournalList);
    }

    @Test
    public void issueListAndIssueToc() throws Exception {
        s.loadJournals();
        s.await(EventList.ISSUE_LIST_UPDATED, s.importManager::updateIssueList);
        assertEquals(2, s.app.getIssueService().getIssues().size());
        // The issue list is fetched first, so ISSUE is already stored when its contents are
        // requested.
        s.await(EventList.ISSUE_TOC_UPDATE_SUCCESS, () -> s.importManager.updateIssuesTOC(ISSUE));
        List<SectionMO> sections = s.app.getIssueService().tryGetSectionsForTOC(ISSUE);
        // Index 1 is the second section, so the first section's name is not checked.
        assertEquals("Reviews", sections.get(1).getName());
        assertEquals(Arrays.asList("Coral Reef Recovery Rates", "Deep Sea Sediment Cores",
                "Review of Ocean Acidification"), titles(s.app.getArticleService().getArticlesForIssueTOC(ISSUE)));
    }

    @Test
    public void virtualIssueWithItsToc() {
        s.loadJournals();
        s.await(EventList.VIRTUAL_ISSUE_LIST_UPDATED, s.importManager::updateVirtualIssueList);
        // The virtual issue's DOI is read from what the list update stored, not written out in the
        // test.
        DOI doi = s.app.getVirtualIssueService().getVirtualIssues().get(0).getDOI();
        s.await(EventList.VIRTUAL_ISSUE_TOC_UPDATE_SUCCESS, () -> s.importManager.updateVirtualIssuesTOC(doi));
        assertEquals(Arrays.asList("Tidal Currents in Shallow Bays", "Coral Reef Recovery Rates",
                "Microplastics in Estuaries"), titles(s.app.getArticleService().getArticlesForVirtualIssueTOC(doi)));
    }

    @Test
    public void specialSectionWithItsArticles() {
        s.loadJournals();
        s.await(EventList.SPECIAL_SECTIONS_UPDATED, s.importManager::updateSpecialSections);
        // The section's uid comes from the stored list, and its content is then downloaded through
        // the service rather than through ImportManager.
        String id = s.app.getSpecialSectionService().getSpecialSections().get(0).getUid();
        s.await(EventList.SPECIAL_SECTION_FEED_UPDATED,
                () -> s.app.getSpecialSectionService().downloadSpecialSectionContent(id));
        assertEquals(Arrays.asList("Plankton Blooms after Storms", "Review of Ocean Acidification"),
                titles(s.app.getSpecialSectionService().getSpecialSectionById(id).getArticles()));
    }

    @Test
    public void earlyView() {
        s.loadJournals();
        s.await(EventList.EARLY_VIEW_FEED_UPDATED, s.importManager::updateEarlyViewFeed);
        // Counts the early-view articles stored for the journal whose DOI is JMR.
        assertEquals(2, s.app.getJournalDao().getEarlyViewArticles(new DOI(JMR)).size());
    }

    @Test
    public void acceptedArticles() {
        s.loadJournals();
        s.await(EventList.ACCEPTED_ARTICLE_FEED_UPDATED, s.importManager::updateAcceptedArticleFeed);
        assertEquals(Arrays.asList("Sea Ice Thickness Trends"),
                titles(s.app.getArticleService().getArticlesForAcceptedArticle()));
    }

    @Test
    public void searchWithAMatchingTermThenANotMatchingOne() {
        s.loadJournals();
        // The query is URL-encoded: %22 is a double quote and %20 a space. It searches for the
        // phrase "coral reefs" in journal JMR and asks for page 1.
        Map<String, Object> found = s.await(EventList.SEARCH_RESULT_SUCCESS,
                () -> s.importManager.searchOnline("q=%22coral%20reefs%22&doi=" + JMR + "&p=1"));
        assertEquals(1, found.get("search_result_count"));
        assertEquals(Arrays.asList("Coral Reef Recovery Rates"), titles((List<ArticleMO>) found.get("search_result_articles")));
        // With no doi parameter the search covers all journals, and a term that matches nothing
        // still posts SEARCH_RESULT_SUCCESS, with a count of 0.
        Map<String, Object> none = s.await(EventList.SEARCH_RESULT_SUCCESS,
                () -> s.importManager.searchOnline("q=%22volcano%22&p=1"));
        assertEquals(0, none.get("search_result_count"));
    }

    @Test
    public void searchResultWithoutItsOptionalElements() throws Exception {
        // The parser's result is a list whose element 0 holds the articles and whose element 1
        // holds the facets, as the casts below read it.
        List<?> result = new SearchResultSimpleParserImpl().parseSearchResult(new ByteArrayInputStream((
                "<searchResult total='1'><facets><facet name='authors'><bucket><key>Ann Lee</key><count>1</count>"
                + "</bucket><bucket><count>2</count></bucket></facet></facets>"
                + "<articles><article doi='10.1/a1'><title>Tides</title></article></articles></searchResult>")
                .getBytes(StandardCharsets.UTF_8)));
        ArticleMO article = ((List<ArticleMO>) result.get(0)).get(0);
        assertEquals("Tides", article.getTitle());
        // An article with no authors element gets an empty author string rather than null, while a
        // missing date stays null.
        assertEquals("", article.getSimpleAuthorList());
        assertEquals(null, article.getPublicationDate());
        // The second bucket has a count but no key, so it is left out of the map. The remaining
        // count is kept as the string "1".
        assertEquals(Collections.singletonMap("Ann Lee", "1"), ((List<FacetSearch>) result.get(1)).get(0).getData());
    }

    @Test
    public void societyFeedsWithAnItemsContent() {
        s.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, s.importManager::updateHomePageFeed);
        FeedMO news = s.app.getHomePageService().getFeed("news");
        // Two feeds are stored, and one is found by the name "news".
        assertEquals(2, s.app.getHomePageService().getFeeds().size());
        FeedItemMO item = news.getItems().iterator().next();
        assertEquals("New members' day", item.getTitle());
        // The content request uses the link of the first item in the news feed. The page text
        // comes back under "content".
        Map<String, Object> page = s.await(EventList.RSS_FEED_UPDATE_COMPLETED,
                () -> s.importManager.updateFeedItemContent(item.getLink()));
        // The content is also the assertion message, so a failure shows the text that was fetched.
        assertTrue((String) page.get("content"), ((String) page.get("content")).contains("welcomes its new members"));
    }

    @Test
    public void announcements() {
        s.await(EventList.ANNOUNCEMENTS_UPDATE_SUCCESS, s.importManager::updateAnnouncementFeed);
        assertEquals("Annual meeting 2020", s.app.getAnnouncementService().getActualAnnouncements().get(0).getTitle());
    }

    @Test
    public void societySites() {
        s.loadJournals();
        // updateTPSFeed is not run through await, so awaitQueued is what lets its work finish
        // before the DAO is read.
        s.importManager.updateTPSFeed();
        s.awaitQueued();
        TPSSiteMO site = s.app.getTPSSiteDao().findAll().get(0);
        assertEquals("Marine Society", site.getName());
        // The first journal linked to the first site must be the one whose DOI is JMR.
        assertEquals(JMR, s.app.getJournalService().getJournalsForTpsSite(site).get(0).getDoi());
    }

    @Test
    public void serverUnreachableIsTheNoConnectionError() {
        // With the server stopped, the journal-list request cannot connect and must end in
        // JOURNAL_LIST_ERROR.
        s.server.stop();
        Map<String, Object> error = s.await(EventList.JOURNAL_LIST_ERROR, s.importManager::updateJournalList);
        // The exception under "ERROR" must map to NO_CONNECTION_AVAILABLE.
        assertEquals(AppErrorCode.NO_CONNECTION_AVAILABLE, AppErrorUtils.getAppErrorCode((Exception) error.get("ERROR")));
    }

    @Test
    public void malformedXmlIsTheParseError() throws Exception {
        // Port 0 binds a free port on the loopback address. The real port is read back from
        // getAddress when the current server is set.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            // Every request to this server gets a 200 response with a body cut off inside an
            // attribute, which no XML parser can finish.
            byte[] body = "<journalList><journal doi=".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        broken.start();
        try {
            // Points the app at the broken server for this test only. JOURNAL_LIST_ERROR must then
            // carry XML_PARSE_ERROR rather than a connection error.
            s.app.getSettings().setCurrentServer("localhost:" + broken.getAddress().getPort());
            Map<String, Object> error = s.await(EventList.JOURNAL_LIST_ERROR, s.importManager::updateJournalList);
            assertEquals(AppErrorCode.XML_PARSE_ERROR, AppErrorUtils.getAppErrorCode((Exception) error.get("ERROR")));
        } finally {
            // Runs even when an assertion fails, so the port is freed. A delay of 0 stops the
            // server at once.
            broken.stop(0);
        }
    }
}
