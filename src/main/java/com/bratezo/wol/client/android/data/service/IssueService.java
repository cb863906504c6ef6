/*
 * Adds issue lookup by DOI, listing, refreshing and reference saving to the contract of
 * DownloadableItemService, together with a string key constant.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface IssueService extends DownloadableItemService {

    /**
     * Interface field, so it is implicitly public, static and final.
     */
    String ISSUE_MO = "issue_mo";

    /**
     * Declares ElementNotFoundException as a checked exception for lookups by DOI.
     */
    IssueMO getIssue(DOI doi) throws ElementNotFoundException;

    List<IssueMO> getIssues();

    void updateIssueList();

    void saveRefs(List<IssueMO> issues);
}
