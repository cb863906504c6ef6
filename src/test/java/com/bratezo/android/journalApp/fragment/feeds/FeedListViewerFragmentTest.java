package com.bratezo.android.journalApp.fragment.feeds;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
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
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

import java.util.Collections;

/** A society feed opened from MainActivity: its item list, an item's page, and back to the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedListViewerFragmentTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aFeedListsItsItemsAndAnItemShowsItsText() {
        standIn.loadJournals();
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.navigateToSocietyFeed(standIn.app.getHomePageService().getFeed("news"));
        WebView list = main.findViewById(R.id.feed_list_web_view);
        // The list's text is the item titles run together, here two items.
        assertEquals("New members' day Journal prizes announced", page(list).text());

        // The href is taken from the anchor that names the item, so the test does not depend on
        // the link's format.
        String link = page(list).select("a:contains(Journal prizes announced)").attr("href");
        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, link);
        // The item page appears on a later main-looper pass, so the looper is idled before the
        // page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView item = main.findViewById(R.id.feed_item_web_view);
        assertTrue(page(item).text().endsWith("This year's prizes go to two marine studies."));

        // Back must remove the item web view and leave the list's container visible again.
        main.onBackPressed();
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        assertEquals(null, main.findViewById(R.id.feed_item_web_view));
    }

    @Test
    public void anItemTitleWithMarkupShowsAsItsText() throws Exception {
        standIn.loadJournals();
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        FeedMO news = standIn.app.getHomePageService().getFeed("news");
        // Replaces the news items with a single item. After Persister unescapes the XML, its title
        // is the literal text with angle brackets around the b tags.
        standIn.app.getHomePageService().saveFeedItems(news, Collections.singletonList(new Persister().read(
                FeedItemMO.class, "<item><title>Tides &lt;b&gt;and&lt;/b&gt; bays</title><link>http://news.example/1</link></item>")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.navigateToSocietyFeed(news);
        // Jsoup's text() returns the tags as characters, which shows the list escaped them instead
        // of rendering bold.
        assertEquals("Tides <b>and</b> bays", page(main.findViewById(R.id.feed_list_web_view)).text());
    }

    @Test
    @Config(qualifiers = "large-land")
    public void aFeedButtonOfTheTabletSocietyHomeOpensItsFeedWhenAFeedBeforeItHasNoItems() {
        standIn.loadJournals();
        standIn.await(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED, standIn.importManager::updateHomePageFeed);
        // The news feed is emptied here, and the test expects the Events button to still open the
        // events feed.
        standIn.app.getHomePageService().saveFeedItems(standIn.app.getHomePageService().getFeed("news"),
                Collections.emptyList());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToSocietyHome(true);

        // The home page is found by its content, searching the decor view tree.
        WebView home = idleUntil(() -> societyHome(main.getWindow().getDecorView()));
        String link = page(home).select("a.button:contains(Events)").attr("href");
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, link);
        shadowOf(Looper.getMainLooper()).idle();
        // The events list shows its two item titles.
        assertEquals("Annual meeting 2020 Soil field school", page(main.findViewById(R.id.feed_list_web_view)).text());
    }

    /** The web view of the society home's landscape page, or null. */
    private static WebView societyHome(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.contains("buttonAction://")) {
            return (WebView) view;
        }
        // The search is depth-first and returns the first match. The loop condition also ends at
        // leaf views that are not ViewGroups, so those return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = societyHome(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Needs a view that has already loaded data, because getLastLoadDataWithBaseURL is null
     * otherwise.
     */
    private static Document page(WebView view) {
        return Jsoup.parse(shadowOf(view).getLastLoadDataWithBaseURL().data);
    }
}
