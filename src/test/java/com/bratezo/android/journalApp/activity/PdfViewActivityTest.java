package com.bratezo.android.journalApp.activity;

import static com.bratezo.wol.client.android.data.StandInServerRule.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The PDF viewer as the Accepted Articles list opens an article's PDF. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    /**
     * The small 320dp-high screen keeps the second PDF page below the visible area, which the last
     * assertion relies on.
     */
    @Test
    @Config(qualifiers = "w320dp-h320dp-port")
    public void anArticlesPdfOpensWithOnePageImagePerPageOfTheServedPdf() {
        standIn.loadJournals();
        standIn.await(EventList.ACCEPTED_ARTICLE_FEED_UPDATED, standIn.importManager::updateAcceptedArticleFeed);
        // Set before the activity is built so that it applies at start-up.
        standIn.app.getSettings().setNeedShowGetAccessScreenOnStart(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalAcceptedArticles();
        WebView list = idleUntil(() -> main.findViewById(R.id.articleRefContent));
        Matcher link = idleUntil(() -> {
            Matcher found = Pattern.compile("getpdf://\\d+").matcher(shadowOf(list).getLastLoadDataWithBaseURL() == null
                    ? "" : shadowOf(list).getLastLoadDataWithBaseURL().data);
            return found.find() ? found : null;
        });
        // Robolectric's web view renders nothing, so the click is simulated by passing the link
        // straight to the client.
        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, link.group());

        Intent started = idleUntil(() -> shadowOf(main).getNextStartedActivity());
        Activity pdfView = Robolectric.buildActivity(PdfViewActivity.class, started).setup().get();
        // The content root holds a scroll view, and the scroll view's first child is the column of
        // rows.
        ViewGroup scrollView = (ViewGroup) ((ViewGroup) pdfView.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup pages = (ViewGroup) scrollView.getChildAt(0);
        // Row 0 is a text header with the PDF's file name, so the page images start at index 1.
        assertEquals("10_5555_jmr_acc1.pdf", ((TextView) pages.getChildAt(0)).getText().toString());
        // the served PDF: the title and abstract on one page, the text on the next
        assertEquals(3, pages.getChildCount());
        assertTrue(pages.getChildAt(1) instanceof ImageView && pages.getChildAt(2) instanceof ImageView);

        // a page holds its bitmap only while in view: the second starts below the screen
        assertNotNull(((ImageView) pages.getChildAt(1)).getDrawable());
        assertNull(((ImageView) pages.getChildAt(2)).getDrawable());
    }
}
