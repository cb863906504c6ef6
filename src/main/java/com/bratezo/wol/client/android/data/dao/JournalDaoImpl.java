/*
 * Reads and writes journal rows through OrmLite and finds the issues, virtual issues, articles and
 * special sections that belong to a journal. Most per-journal queries first build a journal
 * subquery that selects uid where doi matches, then filter the child table with journal_uid IN
 * that subquery, so the journal is never loaded. Lookups by a child's DOI go the other way: a
 * private find method loads the child, then findJournal loads its journal by uid. List and count
 * methods log SQL failures and return an empty list or 0, while most single-row and per-journal
 * lookups turn failures into ElementNotFoundException.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class JournalDaoImpl implements JournalDao {
    /**
     * Log tag passed to Logger.s in every failure branch below.
     */
    private static final String TAG = JournalDaoImpl.class.getSimpleName();

    /**
     * Filled by field injection or by inject(); it is protected and not final so an injector in
     * the same package can assign it after the constructor has run.
     */
    @Inject
    protected FilterFactory filterFactory;

    /**
     * Journal table; the key type is String here, while findJournal compares its uid column with
     * an Integer value.
     */
    private final Dao<JournalMO, String> journalDao;
    private final Dao<IssueMO, String> issueDao;
    private final Dao<VirtualIssueMO, String> virtualIssueDao;
    private final Dao<ArticleMO, String> articleDao;
    private final Dao<SpecialSectionMO, String> specialSectionDao;
    /**
     * Join table between journals and TPS sites, the only Dao here with an Integer key type.
     */
    private final Dao<JournalTpsSiteMO, Integer> journalTpsDao;

    /**
     * Builds all six Daos once from the same helper; every method below reuses these instances
     * instead of asking for new ones.
     */
    public JournalDaoImpl(OrmLiteSqliteOpenHelper helper) {
        journalDao = new DaoProvider<>(helper, JournalMO.class, String.class).get();
        issueDao = new DaoProvider<>(helper, IssueMO.class, String.class).get();
        virtualIssueDao = new DaoProvider<>(helper, VirtualIssueMO.class, String.class).get();
        articleDao = new DaoProvider<>(helper, ArticleMO.class, String.class).get();
        specialSectionDao = new DaoProvider<>(helper, SpecialSectionMO.class, String.class).get();
        journalTpsDao = new DaoProvider<>(helper, JournalTpsSiteMO.class, Integer.class).get();
    }

    /**
     * Manual alternative to field injection; calling it replaces any factory that was already set.
     */
    public void inject(FilterFactory filterFactory) {
        this.filterFactory = filterFactory;
    }

    @Override
    public List<JournalMO> findAll() {
        List<JournalMO> journals;
        try {
            QueryBuilder<JournalMO, String> qb = journalDao.queryBuilder();
            // Ascending sort_index sets the display order; without it rows come back in whatever
            // order the database returns.
            qb.orderBy("sort_index", true);
            journals = qb.query();
        } catch (SQLException e) {
            Logger.s(TAG, "findAll() failed");
            // A failed query yields a new mutable empty list rather than null, so callers can
            // iterate or add to it without a null check.
            journals = new ArrayList<>();
        }
        return journals;
    }

    @Override
    public List<JournalMO> findAllActive() {
        List<JournalMO> journals;
        try {
            QueryBuilder<JournalMO, String> qb = journalDao.queryBuilder();
            // Same ordering as findAll, with rows flagged is_hidden left out.
            qb
                    .orderBy("sort_index", true)
                    .where()
                    .eq("is_hidden", false);
            journals = qb.query();
        } catch (Exception e) {
            Logger.s(TAG, "findAllActive() failed");
            journals = new ArrayList<>();
        }
        return journals;
    }

    @Override
    public long countOf() {
        long count;
        try {
            // Counts every journal row, hidden ones included; a SQL failure gives 0.
            count = journalDao.countOf();
        } catch (SQLException e) {
            Logger.s(TAG, "findAll() failed");
            count = 0;
        }
        return count;
    }

    @Override
    public JournalMO findOne(DOI doi) throws ElementNotFoundException {
        try {
            QueryBuilder<JournalMO, String> qb = journalDao.queryBuilder();
            // A null doi throws NullPointerException here, and it escapes because only
            // SQLException is caught below.
            qb.where().eq("doi", doi.getValue());
            PreparedQuery<JournalMO> pq = qb.prepare();
            // queryForFirst returns null when no row matches, and the check below turns that into
            // ElementNotFoundException; if several rows share a DOI only the first one is
            // returned.
            JournalMO journal = journalDao.queryForFirst(pq);
            if (journal == null) {
                throw new ElementNotFoundException("Can't find journal.doi=" + doi);
            }
            return journal;
        } catch (SQLException e) {
            // A SQL failure is reported with the same exception type as a missing row, so callers
            // cannot tell the two apart by type.
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public JournalMO getJournalForIssue(DOI doi) throws ElementNotFoundException {
        // Two queries: the issue by its DOI, then its journal by uid; a missing row at either step
        // throws ElementNotFoundException.
        IssueMO issue = findIssue(doi);
        // Only the uid is taken from the issue's journal reference, and the journal row is loaded
        // again by that uid.
        return findJournal(issue.getJournal().getUid());
    }

    @Override
    public JournalMO getJournalForVirtualIssue(DOI doi) throws ElementNotFoundException {
        VirtualIssueMO virtualIssue = findVirtualIssue(doi);
        return findJournal(virtualIssue.getJournal().getUid());
    }

    @Override
    public JournalMO getJournalForSpecialSection(String specialUID) throws ElementNotFoundException {
        // Special sections are looked up by their uid key, not by DOI.
        SpecialSectionMO specialSection = findSpecialSection(specialUID);
        return findJournal(specialSection.getJournal().getUid());
    }

    @Override
    public JournalMO getJournalForArticle(DOI doi) throws ElementNotFoundException {
        ArticleMO article = findArticle(doi);
        // Unlike the other getJournalFor methods, an article with no journal reference yields null
        // instead of an exception, so callers must check the result.
        return (article.getJournal() == null) ? null : findJournal(article.getJournal().getUid());
    }

    @Override
    public void createJournalTpsSite(List<JournalTpsSiteMO> journalTpsSiteList) {
        // Each row is inserted on its own; a failed insert is logged and the loop goes on, so only
        // part of the list may end up stored.
        for (JournalTpsSiteMO journalTpsSite : journalTpsSiteList) {
            try {
                journalTpsDao.create(journalTpsSite);
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void deleteAllJournalTpsSite() {
        try {
            // The delete builder has no where clause, so it removes every row of the join table.
            DeleteBuilder<JournalTpsSiteMO, Integer> delete = journalTpsDao.deleteBuilder();
            delete.delete();
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
        }
    }

    @Override
    public List<JournalMO> getJournalsForTpsSite(TPSSiteMO tpsSite) {
        QueryBuilder<JournalTpsSiteMO, Integer> queryBuilder = journalTpsDao.queryBuilder();
        // The inner query selects only journal_id so it can act as the IN subquery below.
        queryBuilder.selectColumns("journal_id");
        List<JournalMO> journals;
        try {
            queryBuilder.where().eq("tpssite_id", tpsSite);
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            // Keeps journals whose uid is among the selected journal_id values; a journal linked
            // to the site twice still appears once, because IN only tests membership.
            journalQb.where().in("uid", queryBuilder);
            journals = journalQb.query();
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            // Collections.emptyList() cannot be modified, unlike the ArrayList returned on failure
            // by findAll, so callers must not add to it.
            journals = Collections.emptyList();
        }
        return journals;
    }

    /**
     * Same lookup as findOne, applied to the issue table; a missing row or SQL failure becomes
     * ElementNotFoundException.
     */
    private IssueMO findIssue(DOI doi) throws ElementNotFoundException {
        try {
            QueryBuilder<IssueMO, String> qb = issueDao.queryBuilder();
            qb.where().eq("doi", doi.getValue());
            PreparedQuery<IssueMO> pq = qb.prepare();
            IssueMO issue = issueDao.queryForFirst(pq);
            if (issue == null) {
                throw new ElementNotFoundException("Can't find issue.doi=" + doi);
            }
            return issue;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    /**
     * Same DOI lookup for the virtual issue table.
     */
    private VirtualIssueMO findVirtualIssue(DOI doi) throws ElementNotFoundException {
        try {
            QueryBuilder<VirtualIssueMO, String> qb = virtualIssueDao.queryBuilder();
            qb.where().eq("doi", doi.getValue());
            PreparedQuery<VirtualIssueMO> pq = qb.prepare();
            VirtualIssueMO virtualIssue = virtualIssueDao.queryForFirst(pq);
            if (virtualIssue == null) {
                throw new ElementNotFoundException("Can't find virtualIssue.doi=" + doi);
            }
            return virtualIssue;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    private SpecialSectionMO findSpecialSection(String specialUID) throws ElementNotFoundException {
        try {
            // queryForId reads by key directly, so no query builder is needed; it returns null
            // when no row has that key.
            SpecialSectionMO specialSection = specialSectionDao.queryForId(specialUID);
            if (specialSection == null) {
                throw new ElementNotFoundException("Can't find specialSection.uid=" + specialUID);
            }
            return specialSection;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    /**
     * Same DOI lookup for the article table, used by getJournalForArticle.
     */
    private ArticleMO findArticle(DOI doi) throws ElementNotFoundException {
        try {
            QueryBuilder<ArticleMO, String> qb = articleDao.queryBuilder();
            qb.where().eq("doi", doi.getValue());
            PreparedQuery<ArticleMO> pq = qb.prepare();
            ArticleMO article = articleDao.queryForFirst(pq);
            if (article == null) {
                throw new ElementNotFoundException("Can't find ArticleMO.doi=" + doi);
            }
            return article;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    /**
     * Shared final step of the getJournalFor methods, comparing the given uid against the journal
     * uid column.
     */
    private JournalMO findJournal(Integer journalUid) throws ElementNotFoundException {
        try {
            QueryBuilder<JournalMO, String> qb = journalDao.queryBuilder();
            qb.where().eq("uid", journalUid);
            PreparedQuery<JournalMO> pq = qb.prepare();
            JournalMO journal = journalDao.queryForFirst(pq);
            if (journal == null) {
                throw new ElementNotFoundException("Can't find journal.uid=" + journalUid);
            }
            return journal;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public List<IssueMO> getIssues(DOI doi) throws ElementNotFoundException {
        // A null DOI is rejected up front with the not-found exception instead of failing later in
        // getValue().
        if (doi == null) {
            throw new ElementNotFoundException("getIssues: DOI is NULL.");
        }
        QueryBuilder<IssueMO, String> qb = issueDao.queryBuilder();
        try {
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            // Subquery returning only the uid of the journal with this DOI; it never runs on its
            // own but is embedded in the IN clause below.
            journalQb
                    .selectColumns("uid")
                    .where().eq("doi", doi.getValue());
            // Newest first: cover_year decides, and issue_position, publication_date and
            // sort_index break ties in that order, all descending. Example: two issues with the
            // same cover year and positions 3 and 1 come out as 3, then 1.
            qb
                    .orderBy("cover_year", false)
                    .orderBy("issue_position", false)
                    .orderBy("publication_date", false)
                    .orderBy("sort_index", false)
                    .where().in("journal_uid", journalQb);

            PreparedQuery<IssueMO> pq = qb.prepare();
            return issueDao.query(pq);
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public int getNumOfNewIssues(DOI doi) {
        // Stays 0 when anything fails, a null doi included, because the catch below takes every
        // Exception.
        int count = 0;

        QueryBuilder<IssueMO, String> qb = issueDao.queryBuilder();
        try {
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            // Just get IDs
            journalQb
                    .selectColumns("uid")
                    .where().eq("doi", doi.getValue());

            // Counts only this journal's issues whose is_new flag is true.
            qb.where().in("journal_uid", journalQb).and().eq("is_new", Boolean.TRUE);

            // countOf returns a long; the cast to int truncates counts above Integer.MAX_VALUE.
            count = (int) qb.countOf();
        } catch (Exception e) {
            Logger.s(TAG, "getNumOfNewIssues() failed", e);
        }
        return count;
    }

    @Override
    public List<VirtualIssueMO> getVirtualIssues(DOI doi) throws ElementNotFoundException {
        if (doi == null) {
            throw new ElementNotFoundException("getVirtualIssues: DOI is NULL.");
        }
        QueryBuilder<VirtualIssueMO, String> qb = virtualIssueDao.queryBuilder();
        try {
            // Get the Journal UID based on DOI
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            journalQb
                    .selectColumns("uid")
                    .where().eq("doi", doi.getValue());
            // Virtual issues come back in ascending sort_index order, unlike the descending sort
            // of getIssues.
            qb
                    .orderBy("sort_index", true)
                    .where().in("journal_uid", journalQb);

            PreparedQuery<VirtualIssueMO> pq = qb.prepare();

            return virtualIssueDao.query(pq);

        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public List<ArticleMO> getArticlesForJournal(DOI journalDoi) throws ElementNotFoundException {
        if (journalDoi == null) {
            throw new ElementNotFoundException("getArticles: DOI is NULL.");
        }
        // Newest last_modified_date first; unlike getArticles this list is not filtered by the
        // early-view or accepted flags.
        QueryBuilder<ArticleMO, String> qb = articleDao.queryBuilder().orderBy("last_modified_date", false);
        try {
            // Get the Journal UID based on DOI
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            journalQb
                    .selectColumns("uid")
                    .where().eq("doi", journalDoi.getValue());

            qb
                    .where().in("journal_uid", journalQb);

            PreparedQuery<ArticleMO> pq = qb.prepare();

            return articleDao.query(pq);

        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public List<ArticleMO> getEarlyViewArticles(DOI doi) {

        // Shares getArticles with getAcceptedArticles; only the flag column differs.
        return getArticles(doi, true);
    }

    @Override
    public List<ArticleMO> getAcceptedArticles(DOI doi) throws ElementNotFoundException {

        // getArticles never throws ElementNotFoundException; a null DOI or a SQL failure gives an
        // empty list instead.
        return getArticles(doi, false);
    }

    /**
     * isEarlyView chooses the flag column, with true filtering on is_early_view and false on
     * is_accepted; results come back newest publication_date first.
     */
    private List<ArticleMO> getArticles(DOI doi, boolean isEarlyView) {
        List<ArticleMO> articles;
        if (doi == null) {
            // A null DOI returns an empty list that cannot be modified, where getIssues and
            // getVirtualIssues throw instead.
            articles = Collections.emptyList();
        } else {
            QueryBuilder<ArticleMO, String> qb = articleDao.queryBuilder().orderBy("publication_date", false);
            try {
                // Get the Journal UID based on DOI
                QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
                journalQb
                        .selectColumns("uid")
                        .where().eq("doi", doi.getValue());

                // Both branches keep the same journal filter, so an article with both flags set
                // appears in both lists.
                if (isEarlyView) {
                    qb
                            .where().in("journal_uid", journalQb)
                            .and().eq("is_early_view", Boolean.TRUE);
                } else {
                    qb
                            .where().in("journal_uid", journalQb)
                            .and().eq("is_accepted", Boolean.TRUE);
                }
                PreparedQuery<ArticleMO> pq = qb.prepare();
                articles = articleDao.query(pq);
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
                articles = Collections.emptyList();
            }
        }
        return articles;
    }

    /**
     * Count version of getArticles with the same flag choice; a null DOI or a SQL failure gives 0.
     */
    private long getArticlesCount(DOI doi, boolean isEarlyView) {
        long count = 0;
        if (doi != null) {
            QueryBuilder<ArticleMO, String> qb = articleDao.queryBuilder();
            try {
                // Get the Journal UID based on DOI
                QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
                journalQb
                        .selectColumns("uid")
                        .where().eq("doi", doi.getValue());

                if (isEarlyView) {
                    qb
                            .where().in("journal_uid", journalQb)
                            .and().eq("is_early_view", Boolean.TRUE);
                } else {
                    qb
                            .where().in("journal_uid", journalQb)
                            .and().eq("is_accepted", Boolean.TRUE);
                }
                // countOf runs a COUNT query built from the where clause set above.
                count = qb.countOf();
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
        return count;
    }

    @Override
    public List<SpecialSectionMO> getSpecialSections(DOI doi) throws ElementNotFoundException {
        if (doi == null) {
            throw new ElementNotFoundException("getSpecialSections: DOI is NULL.");
        }
        // Special sections are returned in the order the database gives, with no sort applied.
        QueryBuilder<SpecialSectionMO, String> qb = specialSectionDao.queryBuilder();
        try {
            // Get the Journal UID based on DOI
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            journalQb
                    .selectColumns("uid")
                    .where().eq("doi", doi.getValue());
            qb
                    .where().in("journal_uid", journalQb);

            PreparedQuery<SpecialSectionMO> pq = qb.prepare();

            return specialSectionDao.query(pq);

        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public long getIssuesCount(DOI doi) {
        // Starts at 0, which is returned for a null DOI or a failed query.
        long count = 0;
        if (doi != null) {
            QueryBuilder<IssueMO, String> qb = issueDao.queryBuilder();
            try {
                // Get the Journal UID based on DOI
                QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
                journalQb
                        .selectColumns("uid")
                        .where().eq("doi", doi.getValue());
                qb
                        .orderBy("sort_index", true)
                        .where().in("journal_uid", journalQb);
                count = qb.countOf();
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
        return count;
    }

    @Override
    public long getVirtualIssuesCount(DOI doi) {
        // Counts virtual issues of the journal with this DOI; 0 for a null DOI or a SQL failure.
        long count = 0;
        if (doi != null) {
            QueryBuilder<VirtualIssueMO, String> qb = virtualIssueDao.queryBuilder();
            try {
                // Get the Journal UID based on DOI
                QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
                journalQb
                        .selectColumns("uid")
                        .where().eq("doi", doi.getValue());
                qb
                        .orderBy("sort_index", true)
                        .where().in("journal_uid", journalQb);
                count = qb.countOf();
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
        return count;
    }

    @Override
    public long getAcceptedArticlesCount(DOI doi) {

        // Counts articles flagged is_accepted, through the shared getArticlesCount.
        return getArticlesCount(doi, false);
    }

    @Override
    public long getEarlyViewArticlesCount(DOI doi) {

        // Counts articles flagged is_early_view, through the shared getArticlesCount.
        return getArticlesCount(doi, true);
    }

    @Override
    public long getSpecialSectionsCount(DOI doi) {
        // Same subquery count as getIssuesCount, for special sections.
        long count = 0;
        if (doi != null) {
            QueryBuilder<SpecialSectionMO, String> qb = specialSectionDao.queryBuilder();
            try {
                // Get the Journal UID based on DOI
                QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
                journalQb
                        .selectColumns("uid")
                        .where().eq("doi", doi.getValue());
                qb
                        .where().in("journal_uid", journalQb);
                count = qb.countOf();
            } catch (SQLException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
        return count;
    }


    @Override
    public void createOrUpdate(JournalMO journal) {
        try {
            // A non-null uid means the row is taken to exist and is updated; a null uid inserts a
            // new row. Example: a journal read from findAll has a uid and is updated, while a
            // newly built one with uid null is created.
            if (journal.getUid() != null) {
                journalDao.update(journal);
            } else {
                journalDao.create(journal);
            }
        } catch (SQLException e) {
            // A failed save is only logged, so callers get no sign that nothing was written.
            Logger.s(TAG, "save() failed for issue.doi=" + journal.getDOI());
        }
    }


    @Override
    public void setHasEarlyViewAndLastUpdate(JournalMO journal) {
        // Writes only has_early_view and its feed timestamp on rows whose doi matches, leaving the
        // other columns as they are, unlike createOrUpdate which writes the whole object.
        UpdateBuilder<JournalMO, String> update = journalDao.updateBuilder();
        try {
            // set the criteria like you would a QueryBuilder
            update.where().eq("doi", journal.getDoi());
            // then set the fields
            update.updateColumnValue("has_early_view", journal.isHasEarlyView()).
                    updateColumnValue("last_updated_date_early_view_feed", journal.getLastUpdatedDateEarlyViewFeed());
            // update() runs the statement; if no row has this doi nothing changes and no error is
            // raised.
            update.update();
        } catch (SQLException e) {
            Logger.s(TAG, "setHasEarlyViewAndLastUpdate() failed for journal.doi=" + journal.getDOI());
        }
    }

    @Override
    public void setHasAcceptedAndLastUpdate(JournalMO journal) {
        // Same partial update as setHasEarlyViewAndLastUpdate, for has_accepted and its feed
        // timestamp.
        UpdateBuilder<JournalMO, String> update = journalDao.updateBuilder();
        try {
            // set the criteria like you would a QueryBuilder
            update.where().eq("doi", journal.getDoi());
            // then set the fields
            update.updateColumnValue("has_accepted", journal.isHasAccepted()).
                    updateColumnValue("last_updated_date_accepted_articles_feed", journal.getLastUpdatedDateAcceptedArticlesFeed());
            update.update();
        } catch (SQLException e) {
            Logger.s(TAG, "setHasAcceptedAndLastUpdate() failed for journal.doi=" + journal.getDOI());
        }
    }

    @Override
    public void setHasIssuesAndLastUpdate(JournalMO journal) {
        // Same partial update, for has_issues and the issues feed timestamp.
        UpdateBuilder<JournalMO, String> update = journalDao.updateBuilder();
        try {
            // set the criteria like you would a QueryBuilder
            update.where().eq("doi", journal.getDoi());
            // then set the fields
            update.updateColumnValue("has_issues", journal.isHasIssues()).
                    updateColumnValue("last_updated_date_issues_feed", journal.getLastUpdatedDateIssuesFeed());
            update.update();
        } catch (SQLException e) {
            Logger.s(TAG, "setHasIssuesAndLastUpdate() failed for journal.doi=" + journal.getDOI());
        }
    }

    @Override
    public void setHasVirtualIssuesAndLastUpdate(JournalMO journal) {
        // Same partial update, for has_virtual_issues and its feed timestamp.
        UpdateBuilder<JournalMO, String> update = journalDao.updateBuilder();
        try {
            // set the criteria like you would a QueryBuilder
            update.where().eq("doi", journal.getDoi());
            // then set the fields
            update.updateColumnValue("has_virtual_issues", journal.isHasVirtualIssues()).
                    updateColumnValue("last_updated_date_virtual_issues_feed", journal.getLastUpdatedDateVirtualIssuesFeed());
            update.update();
        } catch (SQLException e) {
            Logger.s(TAG, "setHasVirtualIssuesAndLastUpdate() failed for journal.doi=" + journal.getDOI());
        }
    }

    @Override
    public void setHasSpecialSectionsAndLastUpdate(JournalMO journal) {
        // Same partial update, for has_special_section and its feed timestamp.
        UpdateBuilder<JournalMO, String> update = journalDao.updateBuilder();
        try {
            // set the criteria like you would a QueryBuilder
            update.where().eq("doi", journal.getDoi());
            // then set the fields
            update.updateColumnValue("has_special_section", journal.isHasSpecialSection()).
                    updateColumnValue("last_updated_date_special_sections_feed", journal.getLastUpdatedDateSpecialSectionsFeed());
            update.update();
        } catch (SQLException e) {
            Logger.s(TAG, "setHasSpecialSectionsAndLastUpdate() failed for journal.doi=" + journal.getDOI());
        }
    }

    @Override
    public void createOrUpdate(List<JournalMO> journals) {
        // Each journal is saved on its own with no shared transaction; a failure is logged and the
        // rest are still saved.
        for (JournalMO journal : journals) {
            createOrUpdate(journal);
        }
    }

    @Override
    public void delete(JournalMO journal) {
        try {
            // Deletes the row matching the object's id; a SQL failure is logged and the call
            // returns normally.
            journalDao.delete(journal);
        } catch (SQLException e) {
            Logger.s(TAG, "delete() failed for journal.doi=" + journal.getDOI(), e);
        }
    }

    @Override
    public long getCount(Filter<JournalMO, Integer> filter) {
        long journalsCount = 0;
        try {
            // Either filter call may throw ElementNotFoundException before any query runs; in that
            // case, as with a SQL failure, the count stays 0.
            journalsCount = journalDao.countOf(filter.countOf().getOrmSpecificRequest());
        } catch (SQLException e) {
            Logger.s(TAG, "getCount() failed", e);
        } catch (ElementNotFoundException enf) {
            Logger.s(TAG, "getCount() failed", enf);
        }

        return journalsCount;
    }

}
