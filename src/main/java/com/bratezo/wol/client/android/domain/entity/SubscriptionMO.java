/*
 * Describes a purchasable subscription, read from XML and stored as a database row. The XML gives
 * the DOI children as a list, but that list is not a column. What survives storage is the
 * comma-joined journalDOIs string, set through its setter and split back by getJournalDOIsAsList.
 * Sort index and import date are set by code, not by the feed.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A Google Play subscription product: {@code <subscription>} of the subscription list feed,
 * with the DOIs of its journals as {@code <doi>DOI</doi>} children (type "global": all journals).
 */
@Root(name = "subscription")
@DatabaseTable(tableName = "subscription")
public class SubscriptionMO {

    /** Google Play product id. */
    @DatabaseField(id = true, columnName = "uid")
    @Attribute(name = "uid")
    private String uid;

    @DatabaseField(columnName = "type")
    @Attribute(name = "type", required = false)
    private String type;

    @DatabaseField(columnName = "display_name")
    @Attribute(name = "displayName", required = false)
    private String displayName;

    @DatabaseField(columnName = "sub_description")
    @Attribute(name = "subDescription", required = false)
    private String subDecription;

    @DatabaseField(columnName = "price")
    @Attribute(name = "price", required = false)
    private String price;

    /** Comma-separated copy of dois. */
    @DatabaseField(columnName = "journal_dois")
    private String journalDOIs;

    @DatabaseField(columnName = "sort_index")
    private int sortIndex;

    @DatabaseField(columnName = "importing_date", dataType = DataType.DATE)
    private Date importingDate;

    /**
     * Filled only by XML parsing and not persisted, so for a subscription loaded from the database
     * this list is empty and the DOIs must come from getJournalDOIsAsList.
     */
    @ElementList(entry = "doi", inline = true, required = false)
    private List<String> dois = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSubDecription() {
        return subDecription;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    /**
     * Maps a null column to an empty string, so callers can test isEmpty without a null check.
     */
    public String getJournalDOIs() {
        return journalDOIs == null ? "" : journalDOIs;
    }

    public void setJournalDOIs(final String journalDOIs) {
        this.journalDOIs = journalDOIs;
    }

    /**
     * Null or empty stored text yields an empty list rather than one holding an empty string. A
     * non-empty result also proves the field is non-null, so the direct split is reached only
     * then. Example: "a,b" gives [a, b], and "a," gives [a] because split drops trailing empty
     * parts. The result is a new mutable ArrayList each call.
     */
    public List<String> getJournalDOIsAsList() {
        return getJournalDOIs().isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(journalDOIs.split(",")));
    }

    public void setSortIndex(final int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Date getImportingDate() {
        return importingDate;
    }

    public void setImportingDate(final Date importingDate) {
        this.importingDate = importingDate;
    }

    public List<String> getDois() {
        return dois;
    }
}
