/*
 * Checks what a user who is not signed in can reach, against the server that StandInServerRule
 * provides. One test marks an article restricted and confirms that loading it fails and leaves no
 * local copy. The other builds the subscription list through InAppBillingService, checks how the
 * subscription DAO finds stored records, and restores purchases with nothing paid.
 */
package com.bratezo.wol.client.android.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.solovyev.android.checkout.ActivityCheckout;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/** Access without a sign-in: restricted content and the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationAndBillingTest {
    @Rule
    public final StandInServerRule s = new StandInServerRule();

    @Test
    public void restrictedArticleStaysRestricted() {
        s.loadJournals();
        s.await(EventList.ISSUE_LIST_UPDATED, s.importManager::updateIssueList);
        // Loading this issue's table of contents stores the article checked below.
        s.await(EventList.ISSUE_TOC_UPDATE_SUCCESS, () -> s.importManager.updateIssuesTOC(new DOI("10.5555/jmr.v12.2")));
        DOI article = new DOI("10.5555/jmr.1212");
        // The restricted-status update posts REFERENCE_ARTICLE_UPDATED, the same event that a
        // successful article load posts.
        s.await(EventList.REFERENCE_ARTICLE_UPDATED, () -> s.importManager.updateRestrictedStatus(article));
        assertTrue(s.app.getArticleService().getArticle(article).isRestricted());
        // Loading a restricted article must post an error carrying ACCESS_FORBIDDEN.
        Map<String, Object> error = s.await(EventList.REFERENCE_ARTICLE_ERROR, () -> s.importManager.loadArticle(article));
        assertEquals(AppErrorCode.ACCESS_FORBIDDEN, AppErrorUtils.getAppErrorCode((Exception) error.get("ERROR")));
        // The failed load must not mark the article local.
        assertFalse(s.app.getArticleService().getArticle(article).isLocal());
    }

    @Test
    public void subscriptionListWithBillingUnpaid() throws Exception {
        InAppBillingService billing = s.app.getInAppBillingService();
        // The billing service gets a checkout bound to an activity that Robolectric has built and
        // set up, before it is asked for subscriptions.
        billing.setCheckout(new ActivityCheckout(Robolectric.buildActivity(Activity.class).setup().get(),
                s.app.getBilling()));
        s.await(EventList.SUBSCRIPTION_LIST_UPDATED_SUCCESS, billing::updateSubscriptionList);
        // Both subscriptions are listed by display name, in the order the service returns them.
        assertEquals(Arrays.asList("All journals", "Journal of Marine Research"), billing.getAllAvailableSubscriptions()
                .stream().map(SubscriptionMO::getDisplayName).collect(Collectors.toList()));
        SubscriptionMO stored = s.app.getSubscriptionDao().findOne("standin.sub.all");
        // Saving the record under the same id in different case must not hide it from a lookup by
        // the lowercase id. The next assertion finds it there and sees the new price.
        stored.setUid("Standin.Sub.All");
        stored.setPrice("1.00");
        s.app.getSubscriptionDao().save(stored);
        assertEquals("1.00", s.app.getSubscriptionDao().findOne("standin.sub.all").getPrice());
        // No purchase was made, so restoring finds none and neither check below sees a
        // subscription.
        s.await(EventList.RESTORE_ALL_PURCHASES_COMPLETED, billing::restoreAllPurchases);
        assertFalse(billing.haveSubscriptions());
        assertFalse(billing.subscriptionPurchasedForProductId("standin.sub.all"));
    }
}
