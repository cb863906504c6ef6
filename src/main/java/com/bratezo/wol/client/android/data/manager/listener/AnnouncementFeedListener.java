/*
 * Replaces the stored announcements with those of the feed, after fetching a local copy of each
 * announcement's image. The constructor's isPhone picks which of the two image URLs is used, and
 * rootPath from inject is the base of the image folder. All downloads finish before the stored set
 * is cleared and rewritten. A completed update and a "not modified" answer post
 * ANNOUNCEMENTS_UPDATE_SUCCESS, a download error posts ANNOUNCEMENTS_UPDATE_ERROR.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.entity.AnnouncementMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The society announcements; the image for the device (phone or tablet) is downloaded into
 * {@code <cache>/announcements/}.
 */
public class AnnouncementFeedListener implements Listener<InputStream> {
    private static final String TAG = AnnouncementFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected AnnouncementService announcementService;
    @Inject
    protected NotificationCenter notificationCenter;

    private final boolean isPhone;
    private String rootPath;

    public AnnouncementFeedListener(boolean isPhone) {
        // The image choice is fixed for the listener's whole lifetime.
        this.isPhone = isPhone;
    }

    public void inject(SimpleParser simpleParser, NotificationCenter notificationCenter,
                       AnnouncementService announcementService, String rootPath) {
        this.simpleParser = simpleParser;
        this.notificationCenter = notificationCenter;
        this.announcementService = announcementService;
        this.rootPath = rootPath;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        List<AnnouncementMO> announcements;
        try {
            // A parse failure throws before any download or deletion, leaving the stored
            // announcements unchanged.
            announcements = simpleParser.parse(result, AnnouncementsContainer.class).list;
        } catch (Exception e) {
            throw new ParseException(e);
        }
        // With this guard an empty feed still runs the replace below, which clears every stored
        // announcement.
        if (announcements == null) {
            announcements = new ArrayList<>();
        }

        // The folder is not created here; Commons IO copyURLToFile creates missing parent folders
        // when writing.
        File dir = new File(rootPath, "announcements");
        for (AnnouncementMO announcement : announcements) {
            String imageUrl = isPhone ? announcement.getImagePhoneUrl() : announcement.getImageTabletUrl();
            // Missing or blank URLs are skipped, and such announcements are saved without a local
            // image set here.
            if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                try {
                    // The name is uid, underscore, last segment of the URL path: uid "42" with
                    // path /img/banner.png gives 42_banner.png, so two announcements using the
                    // same file name do not overwrite each other. A URL that fails URI parsing
                    // ends in the catch.
                    File file = new File(dir, announcement.getUid() + "_" + new File(new URI(imageUrl).getPath()).getName());
                    FileUtils.copyURLToFile(new URL(imageUrl), file);
                    announcement.setLocalImage(file.getAbsolutePath());
                } catch (Exception e) {
                    // A failed download is only logged; the loop goes on and the announcement is
                    // still saved.
                    Logger.s(TAG, e.getMessage(), e);
                }
            }
        }
        // Delete comes first so announcements dropped from the feed do not remain after the
        // insert.
        announcementService.deleteAllAnnouncements();
        announcementService.createOrUpdate(announcements);
        notificationCenter.sendNotification(EventList.ANNOUNCEMENTS_UPDATE_SUCCESS.getEventName());
    }

    /** The stored announcements stay actual: there is no "not modified" event, so SUCCESS is posted. */
    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        notificationCenter.sendNotification(EventList.ANNOUNCEMENTS_UPDATE_SUCCESS.getEventName());
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        // The exception travels under "ERROR", the same key the RSS listener uses.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.ANNOUNCEMENTS_UPDATE_ERROR.getEventName(), params);
    }

    @Root(name = "announcements")
    private static class AnnouncementsContainer {
        /**
         * inline lets announcement elements sit directly under the root; required=false lets an
         * empty announcements element parse.
         */
        @ElementList(entry = "announcement", inline = true, required = false)
        private List<AnnouncementMO> list = new ArrayList<>();
    }
}
