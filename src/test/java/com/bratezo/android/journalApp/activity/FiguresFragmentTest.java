/*
 * Tests the figure viewer opened from an accepted article in `MainActivity`. Once the article's
 * HTML holds its figure caption, a link tap is played by handing the article's base URL plus an
 * anchor to its web view client. The anchor "#f1" must open the figure image with its caption and
 * a send-image button. After back returns to the article, "#t1" must open a table, shown in a web
 * view inside the figures pager, with no send-image button.
 */
package com.bratezo.android.journalApp.activity;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.adapter.FiguresAdapter;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.fragment.figures.FigureImageFragment;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The figure viewer as an article's figure and table links open it. */
@RunWith(RobolectricTestRunner.class)
public class FiguresFragmentTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aFigureLinkOpensItsImageAndCaptionAndATableLinkItsTable() {
        standIn.loadJournals();
        standIn.await(EventList.ACCEPTED_ARTICLE_FEED_UPDATED, standIn.importManager::updateAcceptedArticleFeed);
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DOI doi = new DOI("10.5555/jmr.acc1");
        main.openArticles(Collections.singletonList(doi), doi, "Accepted Articles", false);
        WebView article = idleUntil(() -> main.findViewById(R.id.article_web_view));
        idleUntil(() -> shadowOf(article).getLastLoadDataWithBaseURL().data.contains("Figure 1. Site map.") ? article : null);

        // Links are built on the base URL the article was loaded with, as the page's own relative
        // links would be.
        String base = shadowOf(article).getLastLoadDataWithBaseURL().baseUrl;
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, base + "#f1");
        TextView caption = idleUntil(() -> main.findViewById(R.id.figure_caption));
        assertEquals("Figure 1. Site map.", caption.getText().toString());
        assertNotNull(main.findViewById(R.id.send_image));
        // the library's pager also makes the page after the shown one (the table), out of sight
        ViewPager pager = main.findViewById(R.id.figures_pager);
        pager.getAdapter().instantiateItem(pager, 1);
        pager.getAdapter().finishUpdate(pager);
        // Creating the table page out of sight must not change the adapter's current page, which
        // stays the figure image.
        assertTrue(((FiguresAdapter) pager.getAdapter()).getCurrentPage() instanceof FigureImageFragment);

        main.onBackPressed();
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, base + "#t1");
        // The search goes through the figures pager, because `main.findViewById` would find the
        // article's own web view first; null while the pager is absent keeps the wait going.
        WebView table = idleUntil(() -> main.findViewById(R.id.figures_pager) == null ? null
                : main.findViewById(R.id.figures_pager).findViewById(R.id.article_web_view));
        assertTrue(shadowOf(table).getLastLoadDataWithBaseURL().data.contains("<td>3.4</td>"));
        assertNull(main.findViewById(R.id.send_image));
    }
}
