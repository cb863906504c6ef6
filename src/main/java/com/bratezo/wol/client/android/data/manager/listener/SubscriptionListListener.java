/*
 * Turns a downloaded XML subscription feed into stored subscription records and reports the
 * outcome through the notification center. onComplete reads the whole stream into a string, parses
 * it into SubscriptionMO objects, and stamps each with one shared timestamp and a sort index. It
 * then saves them all and deletes every stored subscription that lacks that timestamp.
 * onNotModified and onError only broadcast the matching event. The parser, DAO and notification
 * center must be set, by injection or by inject(), before any callback runs.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

public class SubscriptionListListener implements Listener<InputStream> {
    private static final String TAG = SubscriptionListListener.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;

    @Inject
    protected NotificationCenter notificationCenter;

    @Inject
    protected SubscriptionDao subscriptionDao;

    /**
     * Sets the same three fields that field injection fills, so the listener can be wired by hand.
     */
    public void inject(SimpleParser simpleParser, NotificationCenter notificationCenter, SubscriptionDao subscriptionDao) {
        this.simpleParser = simpleParser;
        this.notificationCenter = notificationCenter;
        this.subscriptionDao = subscriptionDao;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete()");
        // The feed is read fully into a string first so that the raw text can be logged if
        // anything below fails.
        String feed = IOUtils.toString(result);

        InputStream inputStream = null;
        try {

            inputStream = IOUtils.toInputStream(feed);
            SubscriptionsContainer subscriptionsContainer = simpleParser.parse(inputStream,
                    SubscriptionsContainer.class);
            List<SubscriptionMO> subscriptions = subscriptionsContainer.getSubscriptions();
            // One timestamp is shared by every entry of this run, and the cleanup below compares
            // against it.
            Date now = new Date();
            // Sort indexes start at 1 and follow feed order, so the third entry gets 3.
            int index = 1;
            for (SubscriptionMO subscription : subscriptions) {
                subscription.setImportingDate(now);
                subscription.setSortIndex(index);
                // join the DOIs into a comma-separated string
                List<String> dois = subscription.getDois();
                String journalDOIs = "";
                for (String doi : dois) {
                    // A comma goes in front of every DOI except the first, so ["a","b","c"]
                    // becomes "a,b,c" and an empty list leaves "".
                    journalDOIs += (journalDOIs.equals("") ? "" : ",") + doi;
                }

                subscription.setJournalDOIs(journalDOIs);
                // restore price
                try {
                    SubscriptionMO subscriptionStored = subscriptionDao.findOne(subscription.getUid());
                    // A stored copy with the same uid overrides the price that came from the feed.
                    subscription.setPrice(subscriptionStored.getPrice());
                }
                catch (ElementNotFoundException e) {
                    // no stored subscription, keep the parsed price
                }
                index++;
            }

            subscriptionDao.save(subscriptions);

            // remove subscriptions which are not in the actual feed
            for (SubscriptionMO subscription : subscriptionDao.findAll()) {
                // Entries saved above carry exactly this timestamp, so any stored subscription
                // with a different or null importing date is deleted.
                if (!now.equals(subscription.getImportingDate())) {
                    subscriptionDao.delete(subscription);
                }
            }

            notificationCenter.sendNotification(EventList.SUBSCRIPTION_LIST_UPDATED_SUCCESS.getEventName());
        } catch (Exception e) {
            Logger.d(TAG, "onComplete(): invalid content feed = " + feed);
            throw new ParseException(e);
        } finally {
            if (inputStream != null) {
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        notificationCenter.sendNotification(EventList.SUBSCRIPTION_LIST_UPDATED_NOT_MODIFIED.getEventName());
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        HashMap<String, Object> params = new HashMap<>();
        // The exception is passed to receivers under the key "ERROR".
        params.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.SUBSCRIPTION_LIST_UPDATED_ERROR.getEventName(), params);
    }


    /**
     * Maps a root "subscriptions" element whose "subscription" children sit inline, with no
     * wrapper element, into the list.
     */
    @Root(name = "subscriptions")
    private static class SubscriptionsContainer {
        @ElementList(entry = "subscription", inline = true, required = true)
        private List<SubscriptionMO> list = new ArrayList<>();
        public List<SubscriptionMO> getSubscriptions() {
            return list;
        }
    }
}
