/*
 * RSS item record: Simple XML reads title, description, link and pubDate from an item element.
 * ORMLite stores the item in feed_item under a generated uid, tied to its feed. The raw pubDate
 * text is only an XML field; the @Commit method turns it into the stored pubDate. The feed link
 * and favorite flag are not in the XML and are set by callers.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * An RSS item ({@code <item>} of an RSS 2.0 channel) of a society feed.
 */
@Root(name = "item")
@DatabaseTable(tableName = "feed_item")
public class FeedItemMO {

    /**
     * Items have no natural key here, so each inserted item gets a new uid.
     */
    @DatabaseField(generatedId = true, columnName = "uid")
    private Integer uid;

    @DatabaseField(columnName = "feed_uid", foreign = true)
    private FeedMO feed;

    @DatabaseField(columnName = "title")
    @Element(name = "title", required = false, data = true)
    private String title;

    @DatabaseField(columnName = "descr")
    @Element(name = "description", required = false, data = true)
    private String descr;

    @DatabaseField(columnName = "link")
    @Element(name = "link", required = false)
    private String link;

    /** kept through the feed's reloads (HomePageService.saveFeedItems) */
    @DatabaseField(columnName = "favorite")
    private boolean favorite;

    @DatabaseField(columnName = "pub_date", dataType = DataType.DATE)
    private Date pubDate;

    /** RFC 822 date of the RSS item, parsed into pubDate. */
    @Element(name = "pubDate", required = false)
    private String pubDateText;

    /**
     * Simple XML calls this after it has filled the fields, so pubDateText is available. A missing
     * or unparseable date leaves pubDate null instead of failing the whole feed.
     */
    @Commit
    private void parsePubDate() {
        try {
            // Locale.US keeps English day and month names parseable whatever the device locale is.
            // trim drops surrounding whitespace, and text lacking the leading weekday fails to
            // parse and gives null.
            pubDate = pubDateText == null ? null
                    : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDateText.trim());
        } catch (java.text.ParseException e) {
            pubDate = null;
        }
    }

    /**
     * Must be called before saving so that feed_uid is filled; only the feed's uid is stored.
     */
    public void setFeed(final FeedMO feed) {
        this.feed = feed;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getLink() {
        return link;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }
}
