/*
 * Declares how issues are stored and read: save keeps the issue with its TOC, saveRef keeps the
 * issue row alone, and the DOI lookups declare ElementNotFoundException.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface IssueDao {
    /** Stores the issue with its TOC (sections and article refs). */
    void save(IssueMO issue);

    IssueMO findOne(DOI doi) throws ElementNotFoundException;

    void delete(IssueMO issue);

    List<SectionMO> getSectionsForTOC(DOI doi) throws ElementNotFoundException;

    long countOf();

    /**
     * The filter works on IssueMO rows with Integer ids; BaseFilter is one such Filter, and
     * calling its countOf() turns the query into a count.
     */
    long getCount(Filter<IssueMO, Integer> filter);

    /** Stores the issue row only. */
    void saveRef(IssueMO issue);

    int getNumOfSavedArticles(DOI doi) throws ElementNotFoundException;

    JournalMO getJournal(DOI doi) throws ElementNotFoundException;

    void updateIssueFavoriteArticlesCount(IssueMO issue);
}
