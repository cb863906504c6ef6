/*
 * Turns a downloaded RSS document for one society feed into stored feed items plus a completion
 * event. getListener returns a fresh anonymous listener bound to the given feed, so its uid goes
 * with every event it posts. Parsing runs through the private Rss and Channel mappings, and the
 * items are then handed to the home page service for storing. sendCompleted posts the event for a
 * parsed body, a "not modified" answer and a failed download alike, except when onComplete throws
 * before reaching it.
 */
package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Gives each society feed a listener that stores the items of its RSS 2.0 document and posts
 * RSS_FEED_UPDATE_COMPLETED with "success" and "uid" (the feed's uid); "not modified" counts as a success.
 */
public class RssUpdateListenerProviderImpl implements RssUpdateListenerProvider {
    private static final String TAG = RssUpdateListenerProviderImpl.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected HomePageService homePageService;

    private String rootPath;

    /**
     * Manual alternative to field injection; all four values are assigned as given, with no null
     * checks.
     */
    public void inject(SimpleParser simpleParser, NotificationCenter notificationCenter,
                       HomePageService homePageService, String rootPath) {
        this.simpleParser = simpleParser;
        this.notificationCenter = notificationCenter;
        this.homePageService = homePageService;
        this.rootPath = rootPath;
    }

    @Override
    public Listener<InputStream> getListener(final FeedMO feed) {
        return new Listener<InputStream>() {
            @Override
            public void onComplete(InputStream result, Object... parameters) throws Exception {
                Logger.d(TAG, "onComplete: " + feed.getUid());
                Rss rss;
                try {
                    // Any parser failure is rewrapped as ParseException and leaves onComplete
                    // before saving, so stored items stay unchanged and no completion event is
                    // posted from here.
                    rss = simpleParser.parse(result, Rss.class);
                } catch (Exception e) {
                    throw new ParseException(e);
                }
                // A feed without item elements is saved as an empty list rather than null.
                homePageService.saveFeedItems(feed, rss.channel.items != null ? rss.channel.items
                        : new ArrayList<FeedItemMO>());
                sendCompleted(true, null);
            }

            @Override
            public void onError(Exception e, Map<String, String> headers) {
                Logger.d(TAG, "onError: " + feed.getUid());
                Logger.s(TAG, e.getMessage(), e);
                sendCompleted(false, e);
            }

            @Override
            public void onNotModified(Map<String, String> headers) {
                Logger.d(TAG, "onNotModified: " + feed.getUid());
                sendCompleted(true, null);
            }

            // The payload always holds "success" and "uid", and "ERROR" only on failure, so
            // receivers can test for that key.
            private void sendCompleted(boolean success, Exception error) {
                Map<String, Object> params = new HashMap<>();
                params.put("success", success);
                params.put("uid", feed.getUid());
                if (error != null) {
                    params.put("ERROR", error);
                }
                notificationCenter.sendNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(), params);
            }
        };
    }

    @Root(name = "rss")
    private static class Rss {
        @Element(name = "channel")
        private Channel channel;
    }

    @Root(name = "channel")
    private static class Channel {
        /**
         * inline means item elements sit directly under channel with no wrapping element;
         * required=false lets a channel without items still parse.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<FeedItemMO> items = new ArrayList<>();
    }
}
