/*
 * Holds the state shared by every stored model object. ORMLite maps each annotated field to a
 * table column, and Simple XML fills only the fields that also carry @Attribute, so flags such as
 * needToCheck or isNew are kept in the database but are never read from XML. Identity rests on the
 * string doi together with the database-generated uid, and equals and hashCode both use that same
 * pair.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.DOIAware;

import java.util.Date;

import org.simpleframework.xml.Attribute;

/**
 * Base class of all model objects which will be stored in data storage.
 */
public abstract class BaseMO implements DOIAware {

    /**
     * Column names for the ORMLite mapping; the annotations below reuse them as columnName values
     * so the fields and any query naming a column agree.
     */
    public static final String DOI = "doi";
    public static final String TITLE = "title";
    public static final String LAST_MODIFIED_DATE = "last_modified_date";
    public static final String NEED_TO_CHECK = "need_to_check";
    public static final String NEED_TO_DELETE = "need_to_delete";
    public static final String IMPORTING_DATE = "importing_date";
    public static final String IN_FEED_DATE = "in_feed_date";
    public static final String ITEM_STATE = "item_state";
    public static final String IS_NEW = "is_new";
    public static final String SEARCH_STRING = "search_string";
    public static final String RESTRICTED = "restricted";
    public static final String SORT_INDEX = "sort_index";

    /**
     * ORMLite fills this in when the row is created, so it stays null on objects built from XML or
     * not yet saved.
     */
    @DatabaseField(canBeNull = false, generatedId = true)
    private Integer uid;

    @DatabaseField(canBeNull = false, columnName = DOI, index = true)
    @Attribute(name = "doi")
    protected String doi;

    /**
     * required = false lets XML without this attribute load, leaving the field null.
     */
    @DatabaseField(columnName = TITLE)
    @Attribute(name = "title", required = false)
    protected String title;

    @DatabaseField(columnName = LAST_MODIFIED_DATE, dataType = DataType.DATE)
    @Attribute(name = "lastModified", required = false)
    protected Date lastModifiedDate;

    @DatabaseField(columnName = NEED_TO_CHECK, dataType = DataType.BOOLEAN)
    protected boolean needToCheck;

    @DatabaseField(columnName = NEED_TO_DELETE, dataType = DataType.BOOLEAN)
    protected boolean needToDelete;

    @DatabaseField(columnName = IMPORTING_DATE, dataType = DataType.DATE)
    protected Date importingDate;

    @DatabaseField(columnName = IN_FEED_DATE, dataType = DataType.DATE)
    protected Date inFeedDate;

    @DatabaseField(columnName = ITEM_STATE)
    protected int itemState;

    @DatabaseField(columnName = IS_NEW, dataType = DataType.BOOLEAN)
    protected boolean isNew;

    @DatabaseField(columnName = SEARCH_STRING)
    protected String searchString;

    @DatabaseField(columnName = RESTRICTED, dataType = DataType.BOOLEAN)
    protected boolean restricted;

    @DatabaseField(columnName = SORT_INDEX)
    protected int sortIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public DOI getDOI() {
        // Builds a new DOI wrapper from the stored string on each call.
        return new DOI(doi);
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date pLastModifiedDate) {
        lastModifiedDate = pLastModifiedDate;
    }

    public boolean isNeedToCheck() {
        return needToCheck;
    }

    public void setNeedToCheck(boolean pNeedToCheck) {
        needToCheck = pNeedToCheck;
    }

    public boolean isNeedToDelete() {
        return needToDelete;
    }

    public void setNeedToDelete(boolean pNeedToDelete) {
        needToDelete = pNeedToDelete;
    }

    public Date getImportingDate() {
        return importingDate;
    }

    public void setImportingDate(final Date importingDate) {
        this.importingDate = importingDate;
    }

    public void setInFeedDate(final Date inFeedDate) {
        this.inFeedDate = inFeedDate;
    }

    public Date getInFeedDate() {
        return this.inFeedDate;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean pNew) {
        isNew = pNew;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public String getSearchString() {

        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    @Override
    public boolean equals(final Object o) {
        // Equal when it is the same instance, or when both are BaseMO with equal doi and equal
        // uid, where two null uids count as equal: doi "a" with uid null equals doi "a" with uid
        // null, but not doi "a" with uid 5. The type test is on BaseMO, so different subclasses
        // with the same pair compare equal.
        boolean areEqual = true;
        if (this != o) {
            if (!(o instanceof BaseMO)) {
                areEqual = false;
            } else {
                final BaseMO baseMO = (BaseMO) o;
                // doi is dereferenced here and in hashCode, so both depend on doi being set.
                if (!doi.equals(baseMO.doi)) {
                    areEqual = false;
                } else {
                    areEqual = uid == null ? baseMO.uid == null : uid.equals(baseMO.uid);
                }
            }
        }
        return areEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with a null uid counting as 0, so an unsaved object
        // hashes to doi.hashCode() and its hash changes once saving assigns a uid.
        return 31 * (uid != null ? uid.hashCode() : 0) + doi.hashCode();
    }
}
