/*
 * Imports the home screen feed. onComplete parses the "feeds" root into FeedsContainer, then
 * downloads each of four optional image URLs into a directory under rootPath. It stores each
 * image's local absolute path, or null, in Settings, then saves the feed list through
 * HomePageService and posts HOME_FEED_UPDATED_SUCCESS. On a not-modified answer or an error it
 * posts the matching event and still calls updateRssFeeds, so the RSS feeds are refreshed even
 * when the home feed itself brings nothing. rootPath is set only by inject, not by field
 * injection.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.journalApp.theme.DynamicTheme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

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
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The home screen feed: the society's RSS feeds (each then loaded by HomePageService) and the society images, which
 * are downloaded into {@code <cache>/societyHome/} and named in Settings.
 */
public class HomePageFeedListener implements Listener<InputStream> {
    private static final String TAG = HomePageFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser mSimpleParser;
    @Inject
    protected NotificationCenter mNotificationCenter;
    @Inject
    protected Settings mSettings;
    @Inject
    protected HomePageService mHomePageService;

    private String rootPath;

    /**
     * Besides the injectable fields this also sets rootPath, which has no other setter.
     */
    public void inject(SimpleParser simpleParser, NotificationCenter notificationCenter, Settings settings,
                       HomePageService homePageService, String rootPath) {
        this.mSimpleParser = simpleParser;
        this.mNotificationCenter = notificationCenter;
        this.mSettings = settings;
        this.mHomePageService = homePageService;
        this.rootPath = rootPath;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        FeedsContainer container;
        try {
            // Any parser failure is rethrown as a ParseException.
            container = mSimpleParser.parse(result, FeedsContainer.class);
        } catch (Exception e) {
            throw new ParseException(e);
        }

        // The images are downloaded one after another on the calling thread before the feeds are
        // saved; a missing or failed image passes null to its setter.
        File dir = new File(rootPath, DynamicTheme.SOCIETY_HOME_PAGE_DIR);
        mSettings.setSocietyPhonePortraitImageUrl(getLocalImage(container.phonePortraitImg, dir));
        mSettings.setSocietyTabletPortraitImageUrl(getLocalImage(container.tabletPortraitImg, dir));
        mSettings.setSocietyTabletLandscapeImageUrl(getLocalImage(container.tabletLandscapeImg, dir));
        mSettings.setSocietyFooterLogoImageUrl(getLocalImage(container.footerLogo, dir));

        // Guards against a null list, so saveFeeds always gets a list, possibly empty.
        mHomePageService.saveFeeds(container.feeds != null ? container.feeds : new ArrayList<FeedMO>());
        mNotificationCenter.sendNotification(EventList.HOME_FEED_UPDATED_SUCCESS.getEventName());
    }

    /** @return the path of the image downloaded into dir, or null */
    private String getLocalImage(String imageUrl, File dir) {
        // Null or blank URLs are skipped. Otherwise the file name is the last segment of the URL
        // path, so a path /img/logo.png gives dir/logo.png, and the query string is ignored. Two
        // URLs ending in the same name write the same file. copyURLToFile creates the missing
        // parent directories. Any failure is logged and yields null, so one bad image never fails
        // the feed.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            return null;
        }
        try {
            File file = new File(dir, new File(new URI(imageUrl).getPath()).getName());
            FileUtils.copyURLToFile(new URL(imageUrl), file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.s(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Nothing is stored; the known RSS feeds are still refreshed.
     */
    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        mNotificationCenter.sendNotification(EventList.HOME_FEED_UPDATED_NOT_MODIFIED.getEventName());
        mHomePageService.updateRssFeeds();
    }

    /**
     * Posts the exception under "ERROR" and still refreshes the known RSS feeds.
     */
    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ERROR", ex);
        mNotificationCenter.sendNotification(EventList.HOME_FEED_UPDATED_ERROR.getEventName(), params);
        mHomePageService.updateRssFeeds();
    }

    /**
     * Maps the "feeds" root: the four image URLs are optional attributes and the feeds are inline
     * "feed" children. Because all of them are optional, a bare root element parses.
     */
    @Root(name = "feeds")
    private static class FeedsContainer {
        @Attribute(required = false)
        private String phonePortraitImg;
        @Attribute(required = false)
        private String tabletPortraitImg;
        @Attribute(required = false)
        private String tabletLandscapeImg;
        @Attribute(required = false)
        private String footerLogo;
        @ElementList(entry = "feed", inline = true, required = false)
        private List<FeedMO> feeds = new ArrayList<>();
    }
}
