package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;

/**
 * Requests the content server's feeds (each handled by its listener on the request thread) and issue zips, and keeps
 * the current journal. The plain journal feed updates are for the current journal and do nothing without one.
 */
public interface ImportManager {

    /** @return the current journal (Settings.getCurrentJournalDoi()), or null */
    DOI getCurrentJournalDoi();

    void setCurrentJournal(String journalDoi);

    void updateJournalList();

    void updateEarlyViewFeed();

    void updateEarlyViewFeedWithJournalDOI(String journalDoi);

    void updateAcceptedArticleFeed();

    void updateAcceptedArticleFeedWithJournalDOI(String journalDoi);

    void updateIssueList();

    void updateIssueListWithJournalDOI(String journalDoi);

    void updateVirtualIssueList();

    void updateVirtualIssueListWithJournalDOI(String journalDoi);

    void updateSpecialSections();

    void updateSpecialSectionListWithJournalDOI(String journalDoi);

    void updateSpecialSection(String specialSectionId);

    void updateIssuesTOC(DOI issueDoi);

    void updateVirtualIssuesTOC(DOI virtualIssueDoi);

    void updateDynamicThemeFeed();

    void updateHomePageFeed();

    /** Requests an RSS feed of the home page; its listener gets the params {"uid": feed uid}. */
    void updateRssFeed(FeedMO feed);

    void updateAnnouncementFeed();

    void updateSocietyFeed();

    void updateInAppContentFeed();

    void updateTPSFeed();

    void updateAdvertisementFeed();

    void updateAffiliationFeed();

    void updateSubscriptionList();

    /** Requests search.feed?query (query as SearchResultFragment builds it): SEARCH_RESULT_SUCCESS / _ERROR. */
    void searchOnline(String query);

    /** Requests whether the article is restricted for the current sign-ins (RestrictedStatusFeedListener). */
    void updateRestrictedStatus(DOI articleDoi);

    /** Requests the page of an RSS item by its link (FeedItemContentListener). */
    void updateFeedItemContent(String url);

    /** Runs the action on the request thread once the requests queued before it are done. */
    void runAfterQueuedUpdates(Runnable action);

    /** Forgets every stored Last-Modified, so that the next requests get full answers. */
    void clearLastModified();

    /** Downloads and imports the issue's zip (progress and result events: IssueLoadNotificationProcessor). */
    void loadIssue(DownloadableItemMO issue);

    void stopIssueLoading(DownloadableItemMO issue);

    /** @return true while the issue's zip is downloading */
    boolean isIssueLoading(DownloadableItemMO issue);

    /**
     * Downloads the article's zip and unpacks it into IssueLoadNotificationProcessor.getArticleDir; the stored article
     * is then local. Posts REFERENCE_ARTICLE_UPDATED or REFERENCE_ARTICLE_ERROR ("article_doi", "ERROR": the Exception).
     */
    void loadArticle(DOI articleDoi);

    /** Deletes the unpacked zip of an issue and forgets the Last-Modified of its TOC. */
    void removeLoadedIssue(DownloadableItemMO issue);
}
