package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app's requests in the background.
 */
public interface ResourceManager {

    /**
     * Queues a conditional GET of the url (If-Modified-Since = the Last-Modified stored for it). On the request thread
     * the listener then gets onComplete(body, params), onNotModified(params) or onError(e, params); a Last-Modified
     * is stored only after onComplete returned. Requests run one at a time, in the order queued.
     */
    void loadResource(String url, Listener<InputStream> listener, Map<String, String> params);

    /** Runs the action on the request thread after every request queued before it. */
    void runAfterQueued(Runnable action);

    /** Starts downloading the resource on a download thread; the processor is told its steps (see DownloadOperation). */
    DownloadOperation download(Resource resource, HashMap<String, Object> params, NotificationProcessor processor);
}
