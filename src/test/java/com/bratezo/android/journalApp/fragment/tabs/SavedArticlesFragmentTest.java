/*
 * Checks the Saved tab against items saved through the app. One test saves an accepted article
 * from its web viewer and removes it with the Saved editor; the other marks a society feed item as
 * a favourite, reloads its feed and finds it listed under News. Page content is read from
 * Robolectric's record of the last loadDataWithBaseURL call. Custom link schemes are driven by
 * calling the web view client's shouldOverrideUrlLoading directly. Waits use
 * StandInServerRule.idleUntil, which returns the first non-null value its supplier yields.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Saving an article from the viewer, the Saved tab and its editor; a society favourite under News. */
@RunWith(RobolectricTestRunner.class)
public class SavedArticlesFragmentTest {
    /**
     * This title is expected in the accepted article list, in the opened viewer and in the Saved
     * list.
     */
    private static final String TITLE = "Sea Ice Thickness Trends";

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void anArticleSavedFromTheViewerIsListedUnderSavedAndGoneAfterTheEditorRemovesIt() {
        standIn.loadJournals();
        standIn.await(EventList.ACCEPTED_ARTICLE_FEED_UPDATED, standIn.importManager::updateAcceptedArticleFeed);
        // This is set before the activity is built, so start-up skips the access screen.
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalAcceptedArticles();
        // The supplier yields the web view only once its loaded HTML contains the title, so the
        // wait ends on content rather than on the view merely existing.
        WebView accepted = idleUntil(() -> page(main.findViewById(R.id.articleRefContent)).contains(TITLE)
                ? main.findViewById(R.id.articleRefContent) : null);
        // Simulates tapping the article link with index 0; the app's web view client handles that
        // URL and opens the article viewer.
        shadowOf(accepted).getWebViewClient().shouldOverrideUrlLoading(accepted, "article://0");
        WebView article = idleUntil(() -> page(main.findViewById(R.id.article_web_view)).contains("References")
                ? main.findViewById(R.id.article_web_view) : null);
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "save://");
        assertTrue(page(article).contains("Remove from saved"));
        main.onBackPressed();

        // The Saved list is read without any wait, which asserts that it renders stored saved
        // articles as soon as the tab is shown.
        main.navigateToSavedArticles();
        View saved = main.findViewById(R.id.saved_articles_list_layout);
        WebView list = saved.findViewById(R.id.articleRefContent);
        assertTrue(page(list).contains(TITLE));
        saved.findViewById(R.id.saved_articles_edit).performClick();
        ListView editor = idleUntil(() -> main.findViewById(R.id.saved_articles_editor_list));
        assertEquals(1, editor.getCount());
        // Row 0 is selected and then removed. Without idling, the editor count, the web list and
        // the empty-state view must all reflect that the only saved article is gone.
        editor.performItemClick(editor.getChildAt(0), 0, 0);
        main.findViewById(R.id.saved_articles_remove).performClick();
        assertEquals(0, editor.getCount());
        assertFalse(page(list).contains(TITLE));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.saved_articles_empty).getVisibility());
    }

    @Test
    public void aSavedSocietyItemStaysSavedWhenItsFeedIsReloadedAndShowsUnderNews() {
        standIn.loadJournals();
        standIn.importManager.updateSocietyFeed();
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        HomePageService homePage = standIn.app.getHomePageService();
        // Takes the first feed and its first item, so the home page must have at least one feed
        // with at least one item.
        FeedMO feed = homePage.getFeeds().iterator().next();
        FeedItemMO item = feed.getItems().iterator().next();
        homePage.setFavorite(item, true);
        // Last-modified data is cleared so the RSS update below fetches the feed again, which is
        // the reload the saved flag must survive.
        standIn.app.getLastModifiedManager().clearAll();
        standIn.await(EventList.RSS_FEED_UPDATE_COMPLETED, () -> standIn.importManager.updateRssFeed(feed));
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The current journal is cleared after the activity is built and before navigation, so the
        // Saved tab opens with no journal selected.
        standIn.app.getSettings().setCurrentJournalDoi(null);

        main.navigateToSavedArticles();
        ListView news = idleUntil(() -> main.findViewById(R.id.society_favorites_list));
        assertEquals(1, news.getCount());
        // The adapter's item at 0 is compared directly with the item's title string.
        assertEquals(item.getTitle(), news.getAdapter().getItem(0));
    }

    /**
     * Returns "" for a missing view or one that has loaded nothing, so the contains checks inside
     * suppliers give false instead of throwing.
     */
    private static String page(WebView web) {
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
