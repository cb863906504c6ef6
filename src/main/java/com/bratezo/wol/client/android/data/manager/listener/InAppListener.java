/*
 * The downloaded in-app content is checked before it is kept. The text is read once and parsed as
 * AboutAppInfo only to validate it. It is stored verbatim only if that parse succeeds, so a feed
 * that fails to parse replaces nothing and posts nothing. Not-modified and error replies are only
 * logged, which leaves the stored copy as it was.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import android.content.SharedPreferences;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.journalApp.theme.AboutAppInfo;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

/**
 * The in-app content feed (the About texts, AboutAppInfo): a valid feed is kept as it is in the preference
 * "in_app_content", then SETTINGS_CHANGED is posted with that setting name.
 */
public class InAppListener implements Listener<InputStream> {
    private static final String TAG = InAppListener.class.getSimpleName();
    private static final String IN_APP_CONTENT = "in_app_content";

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected SharedPreferences preferences;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Theme theme;

    public void inject(SimpleParser simpleParser, SharedPreferences preferences, NotificationCenter notificationCenter,
                       Theme theme) {
        this.simpleParser = simpleParser;
        this.preferences = preferences;
        this.notificationCenter = notificationCenter;
        this.theme = theme;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        // The stream is read into a string first because the text is needed twice: once for the
        // parser, through a fresh stream, and once as the preference value.
        String feed = IOUtils.toString(result, "UTF-8");
        InputStream source = IOUtils.toInputStream(feed, "UTF-8");
        try {
            simpleParser.parse(source, AboutAppInfo.class);
        } catch (Exception e) {
            // A parse failure is rethrown carrying the feed text, and the method stops before
            // anything is stored or posted.
            throw new ParseException(feed, e);
        } finally {
            // Closes the in-memory copy whether or not parsing succeeded. The result stream itself
            // is not closed here.
            IOUtils.closeQuietly(source);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers woken by the notification already see the new text.
        preferences.edit().putString(IN_APP_CONTENT, feed).apply();
        notificationCenter.sendNotification(EventList.SETTINGS_CHANGED.getEventName(),
                new ParamsBuilder().withParam("setting_name", IN_APP_CONTENT).get());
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
}
