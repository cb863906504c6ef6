/*
 * Parses the advertisement XML feed and writes each entry's content into Settings under the
 * entry's key attribute. onComplete is the only callback that changes state: a "not modified"
 * answer or a download error only logs, and no notification is posted in any case. Keys from an
 * earlier feed that are absent from a newer one are not cleared here.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The advertisement feed: each {@code <inAppContent key>} entry is kept in Settings under its key.
 */
public class AdvertisementFeedListener implements Listener<InputStream> {
    private static final String TAG = AdvertisementFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected Settings settings;
    @Inject
    protected NotificationCenter notificationCenter;

    public void inject(SimpleParser simpleParser, NotificationCenter notificationCenter, Settings settings) {
        this.simpleParser = simpleParser;
        this.notificationCenter = notificationCenter;
        this.settings = settings;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        AdvertisementContainer container;
        try {
            // Parse errors become ParseException before any setting is written, so a bad document
            // changes nothing.
            container = simpleParser.parse(result, AdvertisementContainer.class);
        } catch (Exception e) {
            throw new ParseException(e);
        }
        if (container.entries != null) {
            for (Entry entry : container.entries) {
                // An empty or missing content element is stored as the empty string rather than
                // null; when one key appears twice, the later entry wins because it is written
                // last.
                settings.setAdvertisementContent(entry.key, entry.content == null ? "" : entry.content);
            }
        }
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
    }

    @Root(name = "advertisement")
    private static class AdvertisementContainer {
        /**
         * inline lets inAppContent elements sit directly under the root; required=false makes a
         * feed with no entries parse and write nothing.
         */
        @ElementList(entry = "inAppContent", inline = true, required = false)
        private List<Entry> entries = new ArrayList<>();
    }

    @Root(name = "inAppContent")
    private static class Entry {
        /**
         * The key attribute is required by Simple's default, so one entry without it fails the
         * whole parse.
         */
        @Attribute(name = "key")
        private String key;
        @Element(name = "content", required = false, data = true)
        private String content;
    }
}
