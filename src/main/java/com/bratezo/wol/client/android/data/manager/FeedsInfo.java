/*
 * Plain mutable holder of the server's feed addresses. Setters fill it, and ImportManagerImpl asks
 * its Provider for it each time it builds a URL, appending DOIs, ids or query strings to these
 * values. Every field is null until its setter runs, and nothing here checks the values.
 */
package com.bratezo.wol.client.android.data.manager;

/**
 * The content server's feed URLs (and URL prefixes), built from the Theme and the current server.
 */
public class FeedsInfo {
    /**
     * Requested whole, with no parameters, like the journal list, society, in-app, TPS,
     * advertisement, announcement, affiliation, home screen and dynamic theme feeds.
     */
    private String subscriptionListFeed;
    private String journalListFeed;
    /**
     * The five per-journal feeds (early view, accepted articles, issue list, virtual issue list,
     * special sections list) get ?doi= plus the URL-encoded journal DOI appended.
     */
    private String earlyViewFeed;
    private String acceptedArticleFeed;
    private String issueListFeed;
    private String virtualIssueListFeed;
    private String specialSectionsListFeed;
    private String keywordsFeed;
    private String subscribedKeywordsFeed;
    /**
     * The URL-encoded article DOI is appended directly: prefix P and DOI 10.1/x give P10.1%2Fx.
     */
    private String articleZipPrefix;
    private String articleInfoPrefix;
    /**
     * A String.format pattern with two %s slots, filled in order with the item's URL prefix and
     * the URL-encoded DOI.
     */
    private String issueZipUrlTemplate;
    /**
     * Like the virtual issue TOC and special section prefixes, this gets the encoded DOI or id
     * appended. removeLoadedIssue rebuilds the same URL to forget its Last-Modified, so both
     * places must keep using the same prefix.
     */
    private String issueTocPrefix;
    private String virtualIssueTocPrefix;
    private String specialSectionPrefix;
    /**
     * The search query is appended as given, without encoding.
     */
    private String searchFeedPrefix;
    private String inAppContentFeed;
    private String societyFeed;
    private String tpsFeed;
    private String advertisementFeed;
    private String licenseFeed;
    private String registerNewUserFeed;
    /**
     * Loaded by updateHomePageFeeds, outside the updateFeeds run.
     */
    private String homeScreenFeed;
    private String announcementFeed;
    /**
     * Gets ?url= plus the URL-encoded item link.
     */
    private String rssContentFeed;
    /**
     * How its answer is handled decides, in UpdateManagerImpl, whether the affiliation scheduler
     * runs.
     */
    private String affiliationFeed;
    /**
     * Gets ?doi= plus the URL-encoded article DOI.
     */
    private String restrictedFeed;
    private String mcsIdentityFeed;
    /**
     * Requested only when updateFeeds runs with loadImages true.
     */
    private String dynamicThemeFeed;
    private String articleRefFeed;

    /**
     * Values are read when a request is built, so setting a value after a request has been queued
     * does not change that request's URL.
     */
    public String getSubscriptionListFeed() {
        return subscriptionListFeed;
    }

    public void setSubscriptionListFeed(final String subscriptionListFeed) {
        this.subscriptionListFeed = subscriptionListFeed;
    }

    public String getJournalListFeed() {
        return journalListFeed;
    }

    public void setJournalListFeed(final String journalListFeed) {
        this.journalListFeed = journalListFeed;
    }

    public String getEarlyViewFeed() {
        return earlyViewFeed;
    }

    public void setEarlyViewFeed(final String earlyViewFeed) {
        this.earlyViewFeed = earlyViewFeed;
    }

    public String getAcceptedArticleFeed() {
        return acceptedArticleFeed;
    }

    public void setAcceptedArticleFeed(final String acceptedArticleFeed) {
        this.acceptedArticleFeed = acceptedArticleFeed;
    }

    public String getIssueListFeed() {
        return issueListFeed;
    }

    public void setIssueListFeed(final String issueListFeed) {
        this.issueListFeed = issueListFeed;
    }

    public String getVirtualIssueListFeed() {
        return virtualIssueListFeed;
    }

    public void setVirtualIssueListFeed(final String virtualIssueListFeed) {
        this.virtualIssueListFeed = virtualIssueListFeed;
    }

    public String getSpecialSectionsListFeed() {
        return specialSectionsListFeed;
    }

    public void setSpecialSectionsListFeed(final String specialSectionsListFeed) {
        this.specialSectionsListFeed = specialSectionsListFeed;
    }

    public void setKeywordsFeed(final String keywordsFeed) {
        this.keywordsFeed = keywordsFeed;
    }

    public void setSubscribedKeywordsFeed(final String subscribedKeywordsFeed) {
        this.subscribedKeywordsFeed = subscribedKeywordsFeed;
    }

    public String getArticleZipPrefix() {
        return articleZipPrefix;
    }

    public void setArticleZipPrefix(final String articleZipPrefix) {
        this.articleZipPrefix = articleZipPrefix;
    }

    public void setArticleInfoPrefix(final String articleInfoPrefix) {
        this.articleInfoPrefix = articleInfoPrefix;
    }

    public String getIssueZipUrlTemplate() {
        return issueZipUrlTemplate;
    }

    /**
     * Stored as given. String.format ignores extra arguments, so a pattern with fewer than two %s
     * leaves the DOI out, and other format specifiers can make it throw.
     */
    public void setIssueZipUrlTemplate(final String issueZipUrlTemplate) {
        this.issueZipUrlTemplate = issueZipUrlTemplate;
    }

    public String getIssueTocPrefix() {
        return issueTocPrefix;
    }

    public void setIssueTocPrefix(final String issueTocPrefix) {
        this.issueTocPrefix = issueTocPrefix;
    }

    public String getVirtualIssueTocPrefix() {
        return virtualIssueTocPrefix;
    }

    public void setVirtualIssueTocPrefix(final String virtualIssueTocPrefix) {
        this.virtualIssueTocPrefix = virtualIssueTocPrefix;
    }

    public String getSpecialSectionPrefix() {
        return specialSectionPrefix;
    }

    public void setSpecialSectionPrefix(final String specialSectionPrefix) {
        this.specialSectionPrefix = specialSectionPrefix;
    }

    public String getSearchFeedPrefix() {
        return searchFeedPrefix;
    }

    public void setSearchFeedPrefix(final String searchFeedPrefix) {
        this.searchFeedPrefix = searchFeedPrefix;
    }

    public String getInAppContentFeed() {
        return inAppContentFeed;
    }

    public void setInAppContentFeed(final String inAppContentFeed) {
        this.inAppContentFeed = inAppContentFeed;
    }

    public String getSocietyFeed() {
        return societyFeed;
    }

    public void setSocietyFeed(final String societyFeed) {
        this.societyFeed = societyFeed;
    }

    public String getTPSFeed() {
        return tpsFeed;
    }

    public void setTPSFeed(final String tpsFeed) {
        this.tpsFeed = tpsFeed;
    }

    public String getAdvertisementFeed() {
        return advertisementFeed;
    }

    public void setAdvertisementFeed(final String advertisementFeed) {
        this.advertisementFeed = advertisementFeed;
    }

    public String getLicenseFeed() {
        return licenseFeed;
    }

    public void setLicenseFeed(final String licenseFeed) {
        this.licenseFeed = licenseFeed;
    }

    public String getRegisterNewUserFeed() {
        return registerNewUserFeed;
    }

    public void setRegisterNewUserFeed(final String registerNewUserFeed) {
        this.registerNewUserFeed = registerNewUserFeed;
    }

    public String getHomeScreenFeed() {
        return homeScreenFeed;
    }

    public void setHomeScreenFeed(final String homeScreenFeed) {
        this.homeScreenFeed = homeScreenFeed;
    }

    public String getAnnouncementFeed() {
        return announcementFeed;
    }

    public void setAnnouncementFeed(final String announcementFeed) {
        this.announcementFeed = announcementFeed;
    }

    public String getRssContentFeed() {
        return rssContentFeed;
    }

    public void setRssContentFeed(final String rssContentFeed) {
        this.rssContentFeed = rssContentFeed;
    }

    public String getAffiliationFeed() {
        return affiliationFeed;
    }

    public void setAffiliationFeed(final String affiliationFeed) {
        this.affiliationFeed = affiliationFeed;
    }

    public String getRestrictedFeed() {
        return restrictedFeed;
    }

    public void setRestrictedFeed(final String restrictedFeed) {
        this.restrictedFeed = restrictedFeed;
    }

    public String getMcsIdentityFeed() {
        return mcsIdentityFeed;
    }

    public void setMcsIdentityFeed(final String mcsIdentityFeed) {
        this.mcsIdentityFeed = mcsIdentityFeed;
    }

    public String getDynamicThemeFeed() {
        return dynamicThemeFeed;
    }

    public void setDynamicThemeFeed(final String dynamicThemeFeed) {
        this.dynamicThemeFeed = dynamicThemeFeed;
    }

    public void setArticleRefFeed(final String articleRefFeed) {
        this.articleRefFeed = articleRefFeed;
    }
}
