/*
 * Announcement record that Simple XML fills from an announcement element and ORMLite stores in the
 * announcement table. The feed's id attribute becomes the primary key. Title and text come from
 * elements; link, image URLs and the date range come from optional attributes. localImage has no
 * XML mapping and is filled only through setLocalImage.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A society announcement, shown from startDate to endDate: {@code <announcement>} of the announcements feed.
 */
@Root(name = "announcement")
@DatabaseTable(tableName = "announcement")
public class AnnouncementMO {

    /**
     * The id attribute is mandatory in the XML, so an announcement without it fails to parse. It
     * is also the primary key, so two announcements with the same id map to the same row.
     */
    @DatabaseField(id = true, columnName = "uid")
    @Attribute(name = "id")
    private String uid;

    @DatabaseField(columnName = "title")
    @Element(name = "title", required = false, data = true)
    private String title;

    @DatabaseField(columnName = "text")
    @Element(name = "text", required = false, data = true)
    private String text;

    @DatabaseField(columnName = "link")
    @Attribute(name = "link", required = false)
    private String link;

    @DatabaseField(columnName = "image_phone_url")
    @Attribute(name = "imagePhone", required = false)
    private String imagePhoneUrl;

    @DatabaseField(columnName = "image_tablet_url")
    @Attribute(name = "imageTablet", required = false)
    private String imageTabletUrl;

    /** Path of the downloaded image in the cache. */
    @DatabaseField(columnName = "local_image")
    private String localImage;

    /**
     * Simple XML's built-in Date transform parses the attribute, and ORMLite stores it as a DATE
     * column. A missing startDate or endDate stays null, so the range can be open at either end.
     */
    @DatabaseField(columnName = "start_date", dataType = DataType.DATE)
    @Attribute(name = "startDate", required = false)
    private Date startDate;

    @DatabaseField(columnName = "end_date", dataType = DataType.DATE)
    @Attribute(name = "endDate", required = false)
    private Date endDate;

    /**
     * Every XML-mapped field has only a getter here, so it is set by parsing or by loading a row.
     */
    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getImagePhoneUrl() {
        return imagePhoneUrl;
    }

    public String getImageTabletUrl() {
        return imageTabletUrl;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(final String localImage) {
        this.localImage = localImage;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
