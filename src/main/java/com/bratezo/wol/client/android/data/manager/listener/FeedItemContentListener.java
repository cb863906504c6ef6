/*
 * Each of the three callbacks turns one item-page download into an RSS_FEED_UPDATE_COMPLETED post,
 * and all three build the same base map through getParams. A successful download adds the page
 * text under "content". A not-modified reply counts as a success with no content. An error is
 * posted as a failure, with the exception under "ERROR".
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

/**
 * The page of one RSS item (rss content feed). No event of its own exists: RSS_FEED_UPDATE_COMPLETED is posted with
 * "success", the request's "url" and, when loaded, the page as "content" (no "uid", which marks whole feeds).
 */
public class FeedItemContentListener implements Listener<InputStream> {
    private static final String TAG = FeedItemContentListener.class.getSimpleName();

    @Inject
    protected NotificationCenter mNotificationCenter;

    public void inject(NotificationCenter notificationCenter) {
        this.mNotificationCenter = notificationCenter;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");
        // The first extra datum, when present, is taken to be the request's parameter map. Without
        // it, the url is posted as null.
        Map<String, Object> params = getParams(
                additionalData != null && additionalData.length > 0 ? (Map<String, String>) additionalData[0] : null, true);
        // The whole page is read into memory as UTF-8 text before posting, so listeners receive a
        // String and never the stream.
        params.put("content", IOUtils.toString(result, "UTF-8"));
        mNotificationCenter.sendNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(), params);
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        mNotificationCenter.sendNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(),
                getParams(parameters, true));
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        Map<String, Object> params = getParams(parameters, false);
        params.put("ERROR", ex);
        mNotificationCenter.sendNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(), params);
    }

    /**
     * Builds the common part of every post. The url is null when the parameters are null or have
     * no "url" key.
     */
    private Map<String, Object> getParams(Map<String, String> parameters, boolean success) {
        Map<String, Object> params = new HashMap<>();
        params.put("success", success);
        params.put("url", parameters != null ? parameters.get("url") : null);
        return params;
    }
}
