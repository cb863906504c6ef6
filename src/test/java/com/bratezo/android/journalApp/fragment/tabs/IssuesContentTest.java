/*
 * Drives the app's Issues and Virtual Issues tabs end to end under Robolectric, against the server
 * that StandInServerRule starts, and asserts on views, stored entities and notifications. Each
 * test first stores journals through the rule, then builds MainActivity and navigates to a tab.
 * Every wait goes through idleUntil, which alternates idling the main looper with short real
 * sleeps so that both background work and main-thread posts can advance. The first test takes one
 * issue through download, its table of contents, the article viewer's arguments and deletion. The
 * second recovers the virtual issue list after a failed request, then checks what a stopped
 * activity does on a view-mode switch.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.ArticleViewFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.IssueView;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Issues tab: list, download, the issue's TOC, an article from it, delete; the Virtual Issues tab's list. */
@RunWith(RobolectricTestRunner.class)
public class IssuesContentTest {

    /**
     * JUnit needs the rule as a public field. Before each test it clears JasAppModule's static
     * fields and points the settings at a freshly started server.
     */
    @Rule
    public StandInServerRule s = new StandInServerRule();

    @Test
    public void theNewestIssueIsDownloadedOpenedAndDeleted() throws Exception {
        s.loadJournals();
        // The issue list is stored before the activity is built, so the grid's tiles come from
        // this import.
        s.await(EventList.ISSUE_LIST_UPDATED, s.importManager::updateIssueList);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigateToJournalIssues();
        GridView grid = main.findViewById(R.id.issues_grid_view);
        // Tiles appear asynchronously, so the test waits for the two issues from the server's
        // list; child 0 is then checked as the newest.
        idleUntil(() -> grid.getChildCount() == 2);
        IssueView newest = newest(grid);
        assertEquals(new DOI("10.5555/jmr.v12.2"), newest.getDOI());

        newest.performClick();
        // The first click starts the download, so completion is read from the stored issue through
        // the service rather than from the tile.
        idleUntil(() -> s.app.getIssueService().getIssue(newest.getDOI()).isLocal());
        idleUntil(() -> newest(grid).canSelectForEdit()); // the tile, told on the main thread, opens the TOC
        // Every article in the downloaded TOC must be local; the title is the assertion message,
        // so a failure names the article.
        for (ArticleMO article : s.app.getArticleService().getArticlesForIssueTOC(newest.getDOI())) {
            assertTrue(article.getTitle(), article.isLocal());
        }

        // Now that the tile can be selected, a second click opens the TOC instead of downloading
        // again.
        newest(grid).performClick();
        ListView toc = main.findViewById(R.id.toc_list);
        // There are five rows, with the "Research Articles" header at index 0; clicking the row at
        // position 2 opens jmr.1212.
        idleUntil(() -> toc.getChildCount() == 5);
        assertEquals("Research Articles", ((TextView) toc.getChildAt(0)).getText().toString());
        toc.performItemClick(toc.getChildAt(2), 2, 2);
        Fragment viewer = main.getSupportFragmentManager().findFragmentById(R.id.main_overlay);
        assertTrue(viewer instanceof ArticleViewFragment);
        // The viewer gets all three article DOIs for paging, plus the clicked one under "doi".
        assertEquals(Arrays.asList(new DOI("10.5555/jmr.1211"), new DOI("10.5555/jmr.1212"), new DOI("10.5555/jmr.1213")),
                viewer.getArguments().getParcelableArrayList("dois"));
        assertEquals(new DOI("10.5555/jmr.1212"), viewer.getArguments().getParcelable("doi"));

        // The first back press closes the viewer and the second closes the TOC, so the long click
        // reaches the grid tile again.
        main.onBackPressed();
        main.onBackPressed();
        // A long click enters edit mode, which is where the issue_delete control is found.
        newest(grid).performLongClick();
        main.findViewById(R.id.issue_delete).performClick();
        idleUntil(() -> !s.app.getIssueService().getIssue(newest.getDOI()).isLocal());
        // After deletion the issue is no longer local and none of its TOC articles remain stored.
        assertTrue(s.app.getArticleService().getArticlesForIssueTOC(newest.getDOI()).isEmpty());
    }

    @Test
    public void aTapOnTheVirtualIssueListsErrorLoadsItAndAStoppedTabKeepsItsViewMode() throws Exception {
        s.loadJournals();
        // With this server address the virtual issue list request fails, which the test awaits as
        // VIRTUAL_ISSUE_LIST_ERROR.
        s.app.getSettings().setCurrentServer("localhost:1");
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = activity.get();
        main.navigateToJournalVirtualIssues();
        s.await(EventList.VIRTUAL_ISSUE_LIST_ERROR, s.importManager::updateVirtualIssueList);
        View error = main.findViewById(R.id.error_layout);
        idleUntil(error::isShown);

        // Settings point back at the rule's server before the error layout is clicked, so the
        // retry succeeds and shows "Coastal Science Collection".
        s.app.getSettings().setCurrentServer(s.server.getHost());
        error.performClick();
        idleUntil(() -> main.findViewById(R.id.issue_title) != null);
        assertEquals("Coastal Science Collection", ((TextView) main.findViewById(R.id.issue_title)).getText().toString());

        // The activity is paused and stopped before a recorder subscribes to
        // WIDGET_VIRTUAL_ISSUE_LIST_SHOWN, so only an event caused by the list-view switch below
        // can be captured.
        activity.pause().stop();
        List<Map<String, Object>> rendered = new ArrayList<>();
        s.app.getNotificationCenter().subscribeToNotification(EventList.WIDGET_VIRTUAL_ISSUE_LIST_SHOWN.getEventName(),
                rendered::add);
        s.app.getNotificationCenter().sendNotification(EventList.SWITCH_TO_LISTVIEW_MODE_VIRTUAL_ISSUES.getEventName());
        assertTrue("a stopped tab re-renders its list", rendered.isEmpty());
    }

    /** The grid wraps each tile. */
    private static IssueView newest(final GridView grid) {
        // Child 0 is the first tile's wrapper, and its own child 0 is the IssueView. Callers
        // re-query through this method after state changes, so a replaced child is still found.
        return (IssueView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
    }

    /**
     * This works like a boolean supplier but may throw checked exceptions, so conditions can call
     * service methods that declare them.
     */
    private interface Check {
        boolean get() throws Exception;
    }

    /**
     * Polls for up to ten seconds. Each round runs 20 ms of the main looper's scheduled work and
     * then sleeps 20 ms of real time so background threads can post results. The test fails with
     * "timed out" once the deadline passes and the condition is still false.
     */
    private static void idleUntil(final Check done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
