/*
 * Tests the Get Access dialog, an activity that `Authorizer.requestAccess` starts from a plain
 * host activity; `open` builds it from the intent the host recorded. The helpers wait with
 * `waitUntil` until `findView` finds a view before they use it, because the dialog's screens
 * appear only after background work. The first test checks that a society login and a wrong code
 * are refused and a registered code is granted, then that the restricted article loses its
 * restriction and can be stored locally. The second test checks that a failed subscription
 * purchase leaves the user unauthorized with the dialog still open.
 */
package com.bratezo.android.journalApp.activity;

import static com.bratezo.wol.client.android.data.StandInServerRule.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Get Access dialog as Authorizer.requestAccess opens it. */
@RunWith(RobolectricTestRunner.class)
public class GetAccessDialogFragmentTest {
    @Rule
    public final StandInServerRule s = new StandInServerRule();

    private GetAccessDialogFragment dialog;

    private void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        s.app.getAuthorizer().requestAccess(host);
        dialog = Robolectric.buildActivity(GetAccessDialogFragment.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void wrongCodeAndSocietyLoginAreRefusedARegisteredCodeOpensTheRestrictedArticle() {
        // Journals, the issue list, the table of contents holding the restricted article and the
        // society sites feed are loaded first; `awaitQueued` waits for the feed update, which is
        // not awaited on an event.
        s.loadJournals();
        s.await(EventList.ISSUE_LIST_UPDATED, s.importManager::updateIssueList);
        s.await(EventList.ISSUE_TOC_UPDATE_SUCCESS, () -> s.importManager.updateIssuesTOC(new DOI("10.5555/jmr.v12.2")));
        s.importManager.updateTPSFeed();
        s.awaitQueued();
        s.server.registerAccessCode("STANDIN-CODE", null);
        open();

        tap(R.id.access_society_choice);
        ListView sites = view(R.id.access_tps_list);
        // Picks the first society site listed.
        sites.performItemClick(sites.getChildAt(0), 0, 0);
        type(R.id.access_login, "member");
        type(R.id.access_password, "guess");
        tap(R.id.access_login_button);
        assertMessage(R.id.access_message, R.string.access_society_refused);

        // The first back returns to the site list, the second to the choice of access methods.
        dialog.onBackPressed();
        view(R.id.access_tps_list);
        dialog.onBackPressed();
        tap(R.id.access_code_choice);
        type(R.id.access_code, "WRONG");
        tap(R.id.access_code_button);
        assertMessage(R.id.access_message, R.string.access_code_refused);
        // The code with surrounding spaces must still be granted.
        type(R.id.access_code, " STANDIN-CODE ");
        tap(R.id.access_code_button);
        assertMessage(R.id.access_message_text, R.string.access_granted);

        DOI article = new DOI("10.5555/jmr.1212");
        // With access granted, refreshing the restricted status must clear it, and loading the
        // article must store it locally.
        s.await(EventList.REFERENCE_ARTICLE_UPDATED, () -> s.importManager.updateRestrictedStatus(article));
        assertFalse(s.app.getArticleService().getArticle(article).isRestricted());
        s.await(EventList.REFERENCE_ARTICLE_UPDATED, () -> s.importManager.loadArticle(article));
        assertTrue(s.app.getArticleService().getArticle(article).isLocal());
    }

    @Test
    public void googlePlayListsTheSubscriptionsAndABuyEndsUnpaid() {
        s.loadJournals();
        s.await(EventList.SUBSCRIPTION_LIST_UPDATED_SUCCESS, s.importManager::updateSubscriptionList);
        open();
        tap(R.id.access_subscription_choice);
        tap(R.id.access_message_button);
        WebView page = view(R.id.get_access_web_view);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("buy://standin.sub.jmr"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("All journals"));

        // The buy link goes to the web view client as a tap would; the purchase must end in the
        // error event, with nothing bought, no authorization and the dialog still open.
        s.await(EventList.IN_APP_BILLING_PURCHASE_SUBS_ERROR, () -> shadowOf(page).getWebViewClient()
                .shouldOverrideUrlLoading(page, "buy://standin.sub.jmr"));
        assertFalse(s.app.getInAppBillingService().subscriptionPurchasedForProductId("standin.sub.jmr"));
        assertFalse(s.app.getSettings().isAuthorized());
        assertFalse(dialog.isFinishing());
    }

    private <T extends View> T view(int id) {
        // Waits until the view exists and then returns it, cast to the caller's type.
        waitUntil(() -> dialog.findView(id) != null);
        return dialog.findView(id);
    }

    private void tap(int id) {
        view(id).performClick();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void assertMessage(int id, int text) {
        // Requires both the expected string in the view and, below, that the view is visible.
        waitUntil(() -> dialog.findView(id) != null
                && dialog.getString(text).equals(((TextView) dialog.findView(id)).getText().toString()));
        assertEquals(View.VISIBLE, dialog.findView(id).getVisibility());
    }
}
