/*
 * Downloads issue and article zips from the server that StandInServerRule provides and checks that
 * their content can be read from local storage afterwards. The first test downloads an issue and
 * stops the server before reading the HTML of one of its articles from the issue folder. That
 * shows the read needs no network. The second test loads a single early-view article and reads it
 * from its own article folder.
 */
package com.bratezo.wol.client.android.data.manager.notification;

import static org.junit.Assert.assertTrue;

import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.data.utils.ArticleHtmlUtils;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Issue and article zips: downloaded, imported, then read offline. */
@RunWith(RobolectricTestRunner.class)
public class IssueLoadNotificationProcessorTest {
    @Rule
    public final StandInServerRule s = new StandInServerRule();

    @Test
    public void issueZipIsImportedAndItsArticleReadOffline() throws Exception {
        s.loadJournals();
        s.await(EventList.ISSUE_LIST_UPDATED, s.importManager::updateIssueList);
        // The article belongs to the issue, so downloading the issue must also mark the article as
        // local.
        DOI issue = new DOI("10.5555/jmr.v12.1"), article = new DOI("10.5555/jmr.1202");
        DownloadableItemMO imported = (DownloadableItemMO) s.await(EventList.ISSUE_DOWNLOAD_SUCCESS,
                () -> s.app.getIssueService().downloadIssue(issue)).get("issue_mo");
        assertTrue(imported.isLocal());
        assertTrue(s.app.getArticleService().getArticle(article).isLocal());
        // Every later step reads only from local storage once the server is stopped.
        s.server.stop();
        // Each article's HTML sits in a folder named after its zip-compatible DOI value, inside
        // the issue folder.
        File dir = new File(s.app.getIssueLoadNotificationProcessor().getIssueDir(imported),
                article.getArticleZipCompatibleValue());
        String html = ArticleHtmlUtils.getArticleHtml(dir);
        // The figure must be referred to by its file URI inside the article folder, so it displays
        // offline.
        assertTrue(html, html.contains("Plankton Blooms after Storms")
                && html.contains("src=\"" + new File(dir, "figures/figure1.png").toURI()));
    }

    @Test
    public void articleZipIsImported() throws Exception {
        s.loadJournals();
        // The early-view feed is loaded first, so that the article with DOI jmr.ev2 is known when
        // it is loaded.
        s.await(EventList.EARLY_VIEW_FEED_UPDATED, s.importManager::updateEarlyViewFeed);
        DOI article = new DOI("10.5555/jmr.ev2");
        s.await(EventList.REFERENCE_ARTICLE_UPDATED, () -> s.importManager.loadArticle(article));
        assertTrue(s.app.getArticleService().getArticle(article).isLocal());
        String html = ArticleHtmlUtils.getArticleHtml(s.app.getIssueLoadNotificationProcessor().getArticleDir(article));
        assertTrue(html, html.contains("Whale Song Patterns"));
    }
}
