package com.bratezo.wol.client.android.journalApp.theme;

import android.content.Context;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

/**
 * App configuration read from the asset theme.plist (colour, flags, feed paths), plus the state of the dynamic theme feed.
 * Feed URLs are "http://" + server + path, the server being the current one held by Settings.
 */
public class Theme {

    private static final String ASSET = "theme.plist";

    private final NSDictionary config;
    /**
     * Starts as the immutable empty map, so lookups made before setDynamicTheme return null.
     */
    private Map<String, DynamicThemeJournalItem> dynamicThemeItems = Collections.emptyMap();
    private String dynamicThemeDefaultColor;
    private int dynamicThemeLandscapeTitleColor;
    private int dynamicThemeLandscapeDescrColor;
    private String themeTone;
    private String localSocietyLogo;

    /**
     * Reads and parses the asset synchronously, and any I/O or format failure propagates, so no
     * Theme exists without its configuration. The cast fails if the plist root is not a
     * dictionary. Try-with-resources closes the stream even when parsing throws.
     */
    public Theme(final Context context) throws IOException, ParserConfigurationException, SAXException,
            PropertyListFormatException, ParseException {
        try (InputStream in = context.getAssets().open(ASSET)) {
            config = (NSDictionary) PropertyListParser.parse(in);
        }
    }

    private String onServer(final String server, final String key) {
        return "http://" + server + config.get(key).toString();
    }

    public String getServerUrlOnServer(final String server) {
        return onServer(server, "serverUrl");
    }

    public String getInAppContentFeedOnServer(final String server) {
        return onServer(server, "inAppContentFeed");
    }

    public String getSocietyFeedOnServer(final String server) {
        return onServer(server, "societyFeed");
    }

    public String getTPSFeedOnServer(final String server) {
        return onServer(server, "tpsFeed");
    }

    public String getAdvertisementFeedOnServer(final String server) {
        return onServer(server, "advertisementFeed");
    }

    public String getLicenseFeedOnServer(final String server) {
        return onServer(server, "licenseFeed");
    }

    public String getRegisterNewUserFeedOnServer(final String server) {
        return onServer(server, "registerNewUserFeed");
    }

    public String getHomeScreenFeedOnServer(final String server) {
        return onServer(server, "homeScreenFeed");
    }

    public String getAnnouncementsFeedOnServer(final String server) {
        return onServer(server, "announcementsFeed");
    }

    public String getRssContentFeedOnServer(final String server) {
        return onServer(server, "rssContentFeed");
    }

    public String getAffiliationFeedOnServer(final String server) {
        return onServer(server, "affiliationFeed");
    }

    /**
     * Built exactly like the other feed getters despite the shorter name.
     */
    public String getRestrictedStatusFeed(final String server) {
        return onServer(server, "restrictedStatusFeed");
    }

    public String getMcsIdentityFeedOnServer(final String server) {
        return onServer(server, "mcsIdentityFeed");
    }

    public String getDynamicThemeOnServer(final String server) {
        return onServer(server, "dynamicThemeFeed");
    }

    public String getArticleRefOnServer(final String server) {
        return onServer(server, "articleRefFeed");
    }

    /**
     * The plist value must be a boolean or number, which the parser represents as NSNumber. A
     * missing key gives NullPointerException and any other type gives ClassCastException.
     */
    public boolean isShowCovers() {
        return ((NSNumber) config.get("showCovers")).boolValue();
    }

    public boolean needModifyHtmlForVideo() {
        return ((NSNumber) config.get("modifyHtmlForVideo")).boolValue();
    }

    /** The dynamic theme's default colour when it gives one, else the configured main colour. */
    public String getMainColorHEX() {
        // Null and empty both fall back, so setting "" restores the plist colour.
        String color = dynamicThemeDefaultColor;
        return color == null || color.isEmpty() ? config.get("mainColor").toString() : color;
    }

    public int getMainColor() {
        // Goes through ColorUtils, so a six-digit value becomes opaque. An unparsable hex string
        // throws NumberFormatException here, not when it was set.
        return ColorUtils.parseHexColor(getMainColorHEX());
    }

    /**
     * Stored unparsed; it is only checked when getMainColor or getMainColorHEX is called.
     */
    public void setDynamicThemeDefaultColor(final String colorHEX) {
        dynamicThemeDefaultColor = colorHEX;
    }

    /** @return 0 when the dynamic theme gives none. */
    public int getDynamicThemeLandscapeTitleColor() {
        return dynamicThemeLandscapeTitleColor;
    }

    public void setDynamicThemeLandscapeTitleColor(final String colorHEX) {
        // Parsed at set time, so null or empty stores 0 and a malformed string throws from this
        // setter.
        dynamicThemeLandscapeTitleColor = ColorUtils.parseHexColor(colorHEX);
    }

    /** @return 0 when the dynamic theme gives none. */
    public int getDynamicThemeLandscapeDescrColor() {
        return dynamicThemeLandscapeDescrColor;
    }

    public void setDynamicThemeLandscapeDescrColor(final String colorHEX) {
        dynamicThemeLandscapeDescrColor = ColorUtils.parseHexColor(colorHEX);
    }

    /** @return "dark", "light" or null (decided by the colour). */
    public String getThemeTone() {
        return themeTone;
    }

    public void setThemeTone(final String themeTone) {
        this.themeTone = themeTone;
    }

    public void setLocalSocietyLogo(final String localSocietyLogo) {
        this.localSocietyLogo = localSocietyLogo;
    }

    /**
     * Builds a fresh map and swaps it in, so a map returned earlier is left untouched, and null
     * clears all items. Duplicate DOIs keep the last item, at the position where the DOI first
     * appeared.
     */
    public void setDynamicTheme(final List<DynamicThemeJournalItem> items) {
        Map<String, DynamicThemeJournalItem> map = new LinkedHashMap<>();
        if (items != null) {
            for (DynamicThemeJournalItem item : items) {
                map.put(item.getDoi(), item);
            }
        }
        dynamicThemeItems = map;
    }

    /** @return the journal's dynamic theme item, or null. */
    public DynamicThemeJournalItem getDynamicThemeJournalItem(final String doi) {
        return dynamicThemeItems.get(doi);
    }

    /** @return the dynamic theme items by journal DOI (empty until the feed or its stored copy is read). */
    public Map<String, DynamicThemeJournalItem> getDynamicThemeJournalItemMap() {
        // Returns the internal map itself, not a copy; setDynamicTheme replaces it rather than
        // changing it.
        return dynamicThemeItems;
    }
}
