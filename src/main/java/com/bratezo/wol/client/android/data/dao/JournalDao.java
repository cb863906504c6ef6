/*
 * Declares how journals are stored and how the items hanging off a journal are found by DOI:
 * issues, virtual issues, articles, special sections and links to TPS sites. The lookups that
 * declare ElementNotFoundException are findOne, the getJournalFor methods, getIssues,
 * getVirtualIssues, getArticlesForJournal, getAcceptedArticles and getSpecialSections.
 * getEarlyViewArticles, getNumOfNewIssues and the count methods declare no checked exception.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface JournalDao {
    List<JournalMO> findAll();

    List<JournalMO> findAllActive();

    long countOf();

    JournalMO findOne(DOI doi) throws ElementNotFoundException;

    JournalMO getJournalForIssue(DOI doi) throws ElementNotFoundException;

    JournalMO getJournalForVirtualIssue(DOI doi) throws ElementNotFoundException;

    /**
     * Special sections are named by a String uid instead of a DOI, as in
     * ArticleSpecialSectionDao.getArticles.
     */
    JournalMO getJournalForSpecialSection(String specialUID) throws ElementNotFoundException;

    JournalMO getJournalForArticle(DOI doi) throws ElementNotFoundException;

    /**
     * The journal-to-TPS-site links arrive as ready-made JournalTpsSiteMO rows; the matching
     * removal takes no argument, so it cannot be limited to one journal.
     */
    void createJournalTpsSite(List<JournalTpsSiteMO> journalTpsSiteList);

    void deleteAllJournalTpsSite();

    List<JournalMO> getJournalsForTpsSite(TPSSiteMO tpsSite);

    List<IssueMO> getIssues(DOI doi) throws ElementNotFoundException;

    int getNumOfNewIssues(DOI doi);

    List<VirtualIssueMO> getVirtualIssues(DOI doi) throws ElementNotFoundException;

    List<ArticleMO> getArticlesForJournal(DOI journalDoi) throws ElementNotFoundException;

    List<ArticleMO> getEarlyViewArticles(DOI doi);

    List<ArticleMO> getAcceptedArticles(DOI doi) throws ElementNotFoundException;

    List<SpecialSectionMO> getSpecialSections(DOI doi) throws ElementNotFoundException;

    long getIssuesCount(DOI doi);

    long getVirtualIssuesCount(DOI doi);

    long getAcceptedArticlesCount(DOI doi);

    long getEarlyViewArticlesCount(DOI doi);

    long getSpecialSectionsCount(DOI doi);

    void createOrUpdate(JournalMO journal);

    void setHasEarlyViewAndLastUpdate(JournalMO journal);

    void setHasAcceptedAndLastUpdate(JournalMO journal);

    void setHasIssuesAndLastUpdate(JournalMO journal);

    void setHasVirtualIssuesAndLastUpdate(JournalMO journal);

    void setHasSpecialSectionsAndLastUpdate(JournalMO journal);

    void createOrUpdate(List<JournalMO> journals);

    void delete(JournalMO journal);

    /**
     * The filter works on JournalMO rows with Integer ids, the same shape BaseFilter builds from a
     * JournalMO DAO.
     */
    long getCount(Filter<JournalMO, Integer> filter);
}
