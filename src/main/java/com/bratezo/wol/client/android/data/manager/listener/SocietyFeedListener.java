/*
 * Parses the society document and writes its three optional attributes into Settings. It posts
 * nothing itself. The two flags are written only when present, while the tab label is written on
 * every successful parse. Not-modified and error replies are only logged and change no setting.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The society feed: whether the society part is shown, and its tab label. Settings posts SETTINGS_CHANGED.
 */
public class SocietyFeedListener implements Listener<InputStream> {
    private static final String TAG = SocietyFeedListener.class.getSimpleName();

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

        Society society;
        try {
            society = simpleParser.parse(result, Society.class);
        } catch (Exception e) {
            throw new ParseException(e);
        }
        // An omitted flag keeps whatever value Settings held before.
        if (society.active != null) {
            settings.setSocietyActive(society.active);
        }
        if (society.contentEnabled != null) {
            settings.setSocietyContentEnabled(society.contentEnabled);
        }
        // Unlike the flags, a missing label is passed on as null, replacing any label set earlier.
        settings.setSocietyAlternateTabLabelForSocietyFeedPage(society.alternateTabLabel);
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

    @Root(name = "society")
    private static class Society {
        @Attribute(required = false)
        private Boolean active;
        @Attribute(required = false)
        private Boolean contentEnabled;
        @Attribute(required = false)
        private String alternateTabLabel;
    }
}
