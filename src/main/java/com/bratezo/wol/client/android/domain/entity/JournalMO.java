/*
 * Journal record parsed from a journal element of the journal list feed and stored by ORMLite in
 * the journal table. It inherits title from ItemWithCoverMO. Most columns are app state with no
 * XML mapping: the hidden flag, the dummy login pair, and, for each of five content kinds, a
 * has-flag plus the date that feed was last updated. The five kinds are early view, accepted
 * articles, issues, virtual issues and special sections. toString returns the inherited title.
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
 * A journal: entry {@code <journal>} of the journal list feed.
 */
@Root(name = "journal")
@DatabaseTable(tableName = "journal")
public class JournalMO extends ItemWithCoverMO {

    /**
     * Each XML attribute here is optional, and a missing one leaves its field null.
     */
    @DatabaseField(columnName = "acronym")
    @Attribute(name = "acronym", required = false)
    private String acronym;

    @DatabaseField(columnName = "short_name")
    @Attribute(name = "shortName", required = false)
    private String shortName;

    /**
     * Stored as one string exactly as the feed gives it. Splitting is left to callers.
     */
    @DatabaseField(columnName = "tags")
    @Attribute(name = "tags", required = false)
    private String tags;

    /**
     * Three image URLs for device form and orientation. There is no phone landscape variant.
     */
    @DatabaseField(columnName = "phone_portrait_img_url")
    @Attribute(name = "phonePortraitImg", required = false)
    private String phonePortraitImgUrl;

    @DatabaseField(columnName = "tablet_portrait_img_url")
    @Attribute(name = "tabletPortraitImg", required = false)
    private String tabletPortraitImgUrl;

    @DatabaseField(columnName = "tablet_landscape_img_url")
    @Attribute(name = "tabletLandscapeImg", required = false)
    private String tabletLandscapeImgUrl;

    /**
     * data = true lets the description carry CDATA; its text is stored unchanged.
     */
    @DatabaseField(columnName = "journal_description")
    @Element(name = "description", required = false, data = true)
    private String journalDescription;

    /**
     * Not read from the feed, so it defaults to false and only setHidden changes it.
     */
    @DatabaseField(columnName = "is_hidden", dataType = DataType.BOOLEAN)
    private boolean hidden;

    /**
     * This and wolDummyPass are not read from the feed. The pair is filled only through its
     * setters.
     */
    @DatabaseField(columnName = "wol_dummy_login")
    private String wolDummyLogin;

    @DatabaseField(columnName = "wol_dummy_pass")
    private String wolDummyPass;

    /**
     * Each has-flag pairs with the last-updated date below it. Both start as false and null until
     * their setters run.
     */
    @DatabaseField(columnName = "has_early_view", dataType = DataType.BOOLEAN)
    private boolean hasEarlyView;

    /**
     * Null until set, which lets callers tell a journal whose feed never loaded from one with a
     * stored time.
     */
    @DatabaseField(columnName = "last_updated_date_early_view_feed", dataType = DataType.DATE)
    private Date lastUpdatedDateEarlyViewFeed;

    @DatabaseField(columnName = "has_accepted", dataType = DataType.BOOLEAN)
    private boolean hasAccepted;

    @DatabaseField(columnName = "last_updated_date_accepted_articles_feed", dataType = DataType.DATE)
    private Date lastUpdatedDateAcceptedArticlesFeed;

    @DatabaseField(columnName = "has_issues", dataType = DataType.BOOLEAN)
    private boolean hasIssues;

    @DatabaseField(columnName = "last_updated_date_issues_feed", dataType = DataType.DATE)
    private Date lastUpdatedDateIssuesFeed;

    @DatabaseField(columnName = "has_virtual_issues", dataType = DataType.BOOLEAN)
    private boolean hasVirtualIssues;

    @DatabaseField(columnName = "last_updated_date_virtual_issues_feed", dataType = DataType.DATE)
    private Date lastUpdatedDateVirtualIssuesFeed;

    @DatabaseField(columnName = "has_special_section", dataType = DataType.BOOLEAN)
    private boolean hasSpecialSection;

    @DatabaseField(columnName = "last_updated_date_special_sections_feed", dataType = DataType.DATE)
    private Date lastUpdatedDateSpecialSectionsFeed;

    public String getAcronym() {
        return acronym;
    }

    public String getShortName() {
        return shortName;
    }

    /** Comma-separated tags. */
    public String getTags() {
        return tags;
    }

    public String getPhonePortraitImgUrl() {
        return phonePortraitImgUrl;
    }

    public String getTabletPortraitImgUrl() {
        return tabletPortraitImgUrl;
    }

    public String getTabletLandscapeImgUrl() {
        return tabletLandscapeImgUrl;
    }

    public String getJournalDescription() {
        return journalDescription;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public String getWolDummyLogin() {
        return wolDummyLogin;
    }

    public void setWolDummyLogin(final String wolDummyLogin) {
        this.wolDummyLogin = wolDummyLogin;
    }

    public String getWolDummyPass() {
        return wolDummyPass;
    }

    public void setWolDummyPass(final String wolDummyPass) {
        this.wolDummyPass = wolDummyPass;
    }

    /**
     * The getter is named isHasEarlyView because the field is hasEarlyView, following the boolean
     * getter pattern ORMLite and callers rely on.
     */
    public boolean isHasEarlyView() {
        return hasEarlyView;
    }

    public void setHasEarlyView(final boolean hasEarlyView) {
        this.hasEarlyView = hasEarlyView;
    }

    public Date getLastUpdatedDateEarlyViewFeed() {
        return lastUpdatedDateEarlyViewFeed;
    }

    public void setLastUpdatedDateEarlyViewFeed(final Date date) {
        lastUpdatedDateEarlyViewFeed = date;
    }

    public boolean isHasAccepted() {
        return hasAccepted;
    }

    public void setHasAccepted(final boolean hasAccepted) {
        this.hasAccepted = hasAccepted;
    }

    public Date getLastUpdatedDateAcceptedArticlesFeed() {
        return lastUpdatedDateAcceptedArticlesFeed;
    }

    public void setLastUpdatedDateAcceptedArticlesFeed(final Date date) {
        lastUpdatedDateAcceptedArticlesFeed = date;
    }

    public boolean isHasIssues() {
        return hasIssues;
    }

    public void setHasIssues(final boolean hasIssues) {
        this.hasIssues = hasIssues;
    }

    public Date getLastUpdatedDateIssuesFeed() {
        return lastUpdatedDateIssuesFeed;
    }

    public void setLastUpdatedDateIssuesFeed(final Date date) {
        lastUpdatedDateIssuesFeed = date;
    }

    public boolean isHasVirtualIssues() {
        return hasVirtualIssues;
    }

    public void setHasVirtualIssues(final boolean hasVirtualIssues) {
        this.hasVirtualIssues = hasVirtualIssues;
    }

    public Date getLastUpdatedDateVirtualIssuesFeed() {
        return lastUpdatedDateVirtualIssuesFeed;
    }

    public void setLastUpdatedDateVirtualIssuesFeed(final Date date) {
        lastUpdatedDateVirtualIssuesFeed = date;
    }

    public boolean isHasSpecialSection() {
        return hasSpecialSection;
    }

    public void setHasSpecialSection(final boolean hasSpecialSection) {
        this.hasSpecialSection = hasSpecialSection;
    }

    public Date getLastUpdatedDateSpecialSectionsFeed() {
        return lastUpdatedDateSpecialSectionsFeed;
    }

    public void setLastUpdatedDateSpecialSectionsFeed(final Date date) {
        lastUpdatedDateSpecialSectionsFeed = date;
    }

    /** The journal's name as menus show it. */
    @Override
    public String toString() {
        // Returns null when the journal has no title.
        return title;
    }
}
