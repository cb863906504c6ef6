/*
 * Declares the operations that issue-like items share, keyed mostly by DOI: fetching an item,
 * reading and setting its updating, removing and loading states, starting or stopping a download,
 * removing loaded items, reading table-of-contents sections and counting stored, opened and
 * downloaded items.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

/**
 * What issues and virtual issues have in common: download, removal, TOC and counts.
 */
public interface DownloadableItemService {

    /**
     * Declares ElementNotFoundException, so a caller must handle a DOI with no stored item.
     */
    DownloadableItemMO getIssue(DOI doi) throws ElementNotFoundException;

    boolean isIssueUpdating(DOI doi);

    boolean isIssueRemoving(DOI doi);

    boolean isIssueLoading(DownloadableItemMO issue);

    void setIssueUpdating(DOI doi, boolean updating);

    void downloadIssue(DOI doi);

    void stopIssueLoading(DownloadableItemMO item);

    boolean isIssueExist(DOI doi);

    void removeLoadedIssues(List<DOI> dois);

    List<SectionMO> getSectionsAndRequestUpdateForTOC(DOI issueDoi);

    List<SectionMO> tryGetSectionsForTOC(DOI issueDoi);

    int getNumOfSavedArticles(DOI issueDoi);

    long countOf();

    long getOpenedIssuesCount();

    long getDownloadedIssuesCount();
}
