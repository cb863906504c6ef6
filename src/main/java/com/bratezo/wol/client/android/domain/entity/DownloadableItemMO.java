/*
 * Adds download-related state to items with covers. The size, the local and user-deletion flags, a
 * favorites count and a table-of-contents import date are persisted as columns, while the table of
 * contents itself comes only from an XML "toc" element list. Getters turn a missing size or
 * section list into a default value, so callers need not test for null.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * Base class for downloadable model objects.
 */

public abstract class DownloadableItemMO extends ItemWithCoverMO {

    /**
     * Column names used by the annotations below; these columns are added to those of the
     * superclasses.
     */
    public static final String COVER_IMG_URL = "cover_img_url";
    public static final String DOWNLOAD_SIZE = "download_size";
    public static final String IS_LOCAL = "is_local";
    public static final String IS_DELETED_BY_USER = "is_deleted_by_user";
    public static final String FAVORITES_COUNTER = "favorites_counter";
    public static final String TOC_IMPORTING_DATE = "toc_importing_date";

    @DatabaseField(columnName = COVER_IMG_URL)
    @Attribute(name = "coverImageURL", required = false)
    protected String coverImageURL;

    /**
     * Kept as text exactly as given by the archiveSizeMb attribute, not as a number.
     */
    @DatabaseField(columnName = DOWNLOAD_SIZE)
    @Attribute(name = "archiveSizeMb", required = false)
    private String downloadSize;

    @DatabaseField(columnName = IS_LOCAL, dataType = DataType.BOOLEAN)
    private boolean isLocal;

    @DatabaseField(columnName = IS_DELETED_BY_USER, dataType = DataType.BOOLEAN)
    private boolean isDeletedByUser;

    @DatabaseField(columnName = FAVORITES_COUNTER)
    private int favoritesCounter;

    @DatabaseField(columnName = TOC_IMPORTING_DATE, dataType = DataType.DATE)
    private Date tocImportingDate;

    @ElementList(name = "toc", required = false)
    private Collection<SectionMO> sections;

    public abstract String getUrlPrefix();

    public String getDownloadSize() {
        // A size that was never set, for example from XML without archiveSizeMb, reads as "0.0",
        // so the result is never null.
        return downloadSize == null ? "0.0" : downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getFavoritesCounter() {
        return favoritesCounter;
    }

    public void setFavoritesCounter(int favoritesCounter) {
        this.favoritesCounter = favoritesCounter;
    }

    public boolean isDeletedByUser() {
        return isDeletedByUser;
    }

    public void setDeletedByUser(boolean deletedByUser) {
        isDeletedByUser = deletedByUser;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public Date getTocImportingDate() {
        return tocImportingDate;
    }

    public void setTocImportingDate(Date tocImportingDate) {
        this.tocImportingDate = tocImportingDate;
    }

    public Collection<SectionMO> getSections() {
        // With no sections set, this returns the immutable empty list from Collections, so adding
        // to the result throws UnsupportedOperationException; use setSections to store a
        // collection.
        return sections != null ? sections : Collections.<SectionMO>emptyList();
    }

    public void setSections(Collection<SectionMO> sections) {
        this.sections = sections;
    }

}
