/*
 * Adds virtual-issue operations to DownloadableItemService: lookup by DOI, refreshing the list,
 * listing virtual issues and saving a list of them; VIRTUAL_ISSUE_MO is a shared string key.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface VirtualIssueService extends DownloadableItemService {
    String VIRTUAL_ISSUE_MO = "issue_mo";
    /**
     * Signals a missing virtual issue with ElementNotFoundException rather than a null result.
     */
    VirtualIssueMO getIssue(DOI doi) throws ElementNotFoundException;
    void updateVirtualIssueList();
    List<VirtualIssueMO> getVirtualIssues();
    void saveRefs(List<VirtualIssueMO> listRefs);
}
