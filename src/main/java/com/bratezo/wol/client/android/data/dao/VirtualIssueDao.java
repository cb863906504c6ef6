/*
 * Declares storage for VirtualIssueMO records, with lookups keyed by DOI. It also covers their
 * table-of-contents sections, their journal, saved-article counts, filtered counts and
 * favorite-article counters.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface VirtualIssueDao {
    List<VirtualIssueMO> findAll();

    void save(List<VirtualIssueMO> virtualIssues);

    void save(VirtualIssueMO virtualissue);

    /**
     * Throws ElementNotFoundException when no virtual issue has the given DOI.
     */
    VirtualIssueMO findOne(DOI doi) throws ElementNotFoundException;

    void delete(VirtualIssueMO issue);

    List<SectionMO> getSectionsForTOC(DOI doi) throws ElementNotFoundException;

    long countOf();

    /**
     * Counts the virtual issues selected by the given filter.
     */
    long getCount(Filter<VirtualIssueMO, Integer> filter);

    void saveRef(VirtualIssueMO virtualissue);

    /**
     * Throws ElementNotFoundException when the DOI does not identify a stored issue.
     */
    int getNumOfSavedArticles(DOI doi) throws ElementNotFoundException;

    JournalMO getJournal(DOI doi) throws ElementNotFoundException;

    void updateVirtualIssueFavoriteArticlesCount(VirtualIssueMO virtualIssue);
}
