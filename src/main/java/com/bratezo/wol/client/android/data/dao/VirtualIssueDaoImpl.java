/*
 * Persists virtual issues with their sections and article references through ORMLite DAOs, and
 * answers lookups keyed by issue DOI. save() either inserts a new issue and cascades to its
 * sections and articles, or, when the issue already has a uid, merges the feed into the stored
 * rows. In a merge, sections are matched by a uid built from the stored issue uid and their
 * position, and all of them are stamped with one shared importing date. Any stored section without
 * that date is removed afterwards. Article-level merging and removal go through the injected
 * ArticleService, so it must be set before any update or delete runs. DOI lookups turn SQL
 * failures into ElementNotFoundException, findAll and the counts fall back to empty or zero, and
 * the write methods catch SQLException instead of propagating it.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The DAO service to store the VirtualIssueMO information
 *
 */
public class VirtualIssueDaoImpl implements VirtualIssueDao {
    private static final String TAG = VirtualIssueDaoImpl.class.getSimpleName();

    /**
     * Used for every article-level save, merge and removal; it stays null unless the members
     * injector or inject() sets it.
     */
    @Inject
    protected ArticleService articleService;

    final private OrmLiteSqliteOpenHelper helper;

    /**
     * One DAO per entity table, all built from the same helper in the constructor; issues and
     * articles are keyed by Integer uids, journals and sections by String uids.
     */
    final private Dao<VirtualIssueMO, Integer> virtualIssueDao;
    final private Dao<JournalMO, String> journalDao;
    final private Dao<SectionMO, String> sectionDao;
    final private Dao<ArticleMO, Integer> articleDao;

    public VirtualIssueDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        this.virtualIssueDao =
            new DaoProvider<VirtualIssueMO, Integer>(helper, VirtualIssueMO.class,
                    Integer.class).get();
        this.journalDao =
            new DaoProvider<JournalMO, String>(helper, JournalMO.class, String.class).get();
        this.sectionDao =
            new DaoProvider<SectionMO, String>(helper, SectionMO.class, String.class).get();
        this.articleDao =
            new DaoProvider<ArticleMO, Integer>(helper, ArticleMO.class, Integer.class).get();
    }

    /**
     * Writes the same field as the members injector, for instances that are not field-injected;
     * call it before save(), delete() or any merge.
     */
    public void inject(ArticleService articleService) {
        this.articleService = articleService;
    }

    @Override
    public List<VirtualIssueMO> findAll() {
        List<VirtualIssueMO> result;

        // On SQL failure the caller gets an empty list, so an empty result cannot tell "no rows"
        // from "query failed".
        try {
            result = this.virtualIssueDao.queryForAll();
        } catch (SQLException exc) {
            Logger.s(TAG, "findAll() failed");
            result = new ArrayList<VirtualIssueMO>();
        }

        return result;
    }

    @Override
    public long countOf() {
        long result;

        try {
            result = this.virtualIssueDao.countOf();
        } catch (SQLException exc) {
            Logger.s(TAG, "findAll() failed");
            result = 0;
        }

        return result;
    }

    @Override
    public List<SectionMO> getSectionsForTOC(DOI issueDOI) throws ElementNotFoundException {
        QueryBuilder<SectionMO,String> sectionsQb = this.sectionDao.queryBuilder();

        try {
            // Subquery selecting the uid of issues whose doi matches; sections are then filtered
            // with virtual_issue_id IN that subquery and sorted ascending by sort_index, all in
            // one query. An unknown DOI yields an empty list, not an exception.
            final QueryBuilder<VirtualIssueMO,Integer> issueQb =
                this.virtualIssueDao.queryBuilder();
            issueQb.selectColumns("uid").where().eq(
                    "doi",
                    issueDOI.getValue());

            sectionsQb.orderBy("sort_index", true).where()
                .in("virtual_issue_id", issueQb);

            final PreparedQuery<SectionMO> query = sectionsQb.prepare();
            return this.sectionDao.query(query);
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public int getNumOfSavedArticles(DOI issueDOI) throws ElementNotFoundException {
        final QueryBuilder<VirtualIssueMO, Integer> qb = this.virtualIssueDao.queryBuilder();

        final List<VirtualIssueMO> virtualIssues;

        try {
            // Only favorites_counter is loaded, so the returned objects carry just that value, and
            // distinct collapses rows with equal counters; the first remaining row supplies the
            // result.
            virtualIssues =
                qb.distinct().selectColumns("favorites_counter").where()
                    .eq("doi", issueDOI.getValue()).query();
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }

        // An unknown DOI is reported as ElementNotFoundException rather than as a count of 0.
        if (virtualIssues.isEmpty()) {
            throw new ElementNotFoundException(
                    "Can't find virtualIssue.doi=" + issueDOI);
        }

        return virtualIssues.get(0).getFavoritesCounter();
    }

    @Override
    public JournalMO getJournal(DOI issueDOI) throws ElementNotFoundException {
        // Two lookups, the issue by DOI and then the journal by the uid on its journal reference;
        // either missing row throws ElementNotFoundException.
        VirtualIssueMO virtualIssueMO = findOne(issueDOI);
        return findJournal(virtualIssueMO.getJournal().getUid());
    }

    public JournalMO findJournal(Integer journalID) throws ElementNotFoundException {
        try {
            QueryBuilder<JournalMO, String> journalQb = journalDao.queryBuilder();
            journalQb.where().eq("uid", journalID);
            PreparedQuery<JournalMO> byId = journalQb.prepare();
            JournalMO result = journalDao.queryForFirst(byId);
            // queryForFirst returns null when no row matches, and that case becomes
            // ElementNotFoundException naming the uid.
            if (result == null) {
                throw new ElementNotFoundException("Can't find journal.uid=" + journalID);
            }
            return result;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public VirtualIssueMO findOne(DOI issueDOI) throws ElementNotFoundException {
        try {
            QueryBuilder<VirtualIssueMO, Integer> issueQb = virtualIssueDao.queryBuilder();
            issueQb.where().eq("doi", issueDOI.getValue());
            PreparedQuery<VirtualIssueMO> byId = issueQb.prepare();
            // Takes the first row whose doi matches; null means no stored issue, which becomes
            // ElementNotFoundException.
            VirtualIssueMO result = virtualIssueDao.queryForFirst(byId);
            if (result == null) {
                throw new ElementNotFoundException("Can't find virtualIssue.doi=" + issueDOI);
            }
            return result;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public void save(VirtualIssueMO virtualIssue) {
        try {
            // A non-null uid sends the issue through the merge in update(). Otherwise the issue
            // row is created before its sections, because saveSectionsFor builds section uids from
            // virtualIssue.getUid().
            if (virtualIssue.getUid() != null) {
                this.update(virtualIssue);
            } else {
                virtualIssueDao.create(virtualIssue);
                this.saveSectionsFor(virtualIssue);
            }
        } catch (SQLException exc) {
            Logger.s(TAG, "save() failed for virtualIssue.doi=" + virtualIssue.getDOI());
        }
    }

    @Override
    public void saveRef(VirtualIssueMO virtualIssueRef) {
        // Writes only the issue row and leaves sections and articles untouched, which is why the
        // favourites recount uses it.
        try {
            if (virtualIssueRef.getUid() != null) {
                virtualIssueDao.update(virtualIssueRef);
            } else {
                virtualIssueDao.create(virtualIssueRef);
            }
        } catch (SQLException exc) {
            Logger.s(TAG, "save() failed for virtualIssue.doi=" + virtualIssueRef.getDOI());
        }
    }

    private void saveSectionsFor(final VirtualIssueMO virtualIssue) {
        // Sections are numbered in list order, so issue uid 7 gives virtual_issue_7_level1_0, _1
        // and so on, with a matching sort_index. update() rebuilds the same uids to find stored
        // sections by position. A failing section is logged and its articles are not saved, but
        // the counter has already advanced, so later sections keep their positions.
        int sectionCounter = 0;
        for (SectionMO section :  virtualIssue.getSections()) {
            try {
                section.setSortIndex(sectionCounter);
                section.setUid(
                        String.format("virtual_issue_%d_level1_%d",
                                virtualIssue.getUid(),
                                sectionCounter++));
                section.setIssue(virtualIssue);

                this.sectionDao.create(section);
                this.saveArticleRefsFor(section);
            } catch (SQLException exc) {
                Logger.s(TAG, "save() failed for section.name=" + section.getName());
            }
        }
    }

    private void saveArticleRefsFor(final SectionMO section) {
        // Each article row gets the section as its parent, and a failed insert is logged without
        // stopping the loop.
        for (ArticleMO article : section.getArticles()) {
            try {
                article.setSection(section);
                this.articleDao.create(article);
            } catch (SQLException exc) {
                Logger.s(TAG, "save() failed for article.doi=" + article.getDOI());
            }
        }
    }

    @Override
    public void save(List<VirtualIssueMO> virtualIssues) {
        // Issues are saved one by one, and an SQL failure in one is logged inside save() without
        // stopping the rest; the RuntimeException that update() throws for a missing stored issue
        // does end the loop.
        for (VirtualIssueMO virtualIssue : virtualIssues) {
              this.save(virtualIssue);
        }
    }

    @Override
    public void delete(VirtualIssueMO virtualIssue) {
        try {
            // Children go first: each section's articles are removed through ArticleService, then
            // the section row, and finally the issue row. An SQLException stops the sequence and
            // leaves already deleted rows deleted.
            for (SectionMO section : virtualIssue.getSections()) {
                deleteArticlesFromSection(section);
                this.sectionDao.delete(section);
            }

            this.virtualIssueDao.delete(virtualIssue);
        } catch (SQLException exc) {
        }
    }

    @Override
    public void updateVirtualIssueFavoriteArticlesCount(VirtualIssueMO virtualIssue) {
        final QueryBuilder<SectionMO,String> sectionQb = this.sectionDao.queryBuilder();
        final QueryBuilder<ArticleMO,Integer> articleQb = this.articleDao.queryBuilder();

        try {
            // Counts favourite articles across every section of the issue with a subquery on
            // section uids. The long count is narrowed to int, stored on the issue, and only the
            // issue row is written through saveRef.
            sectionQb.selectColumns("uid").where()
                    .eq("virtual_issue_id", virtualIssue.getUid());

            articleQb.where()
                    .in("section_id", sectionQb)
                    .and().eq("favorite", true);

            long count = articleQb.countOf();
            virtualIssue.setFavoritesCounter((int) count);
            this.saveRef(virtualIssue);

        } catch (SQLException exc) {
            Logger.s(
                    TAG,
                    "updateVirtualIssueFavoriteArticlesCount() failed for virtualIssue.doi="
                    + virtualIssue.getDOI(),
                    exc);
        }
    }

    @Override
    public long getCount(Filter<VirtualIssueMO, Integer> filter) {

        long count = 0;

        try {
            // The filter supplies the prepared count query; failure in building or running it
            // leaves the count at 0.
            count = this.virtualIssueDao.countOf(filter.countOf().getOrmSpecificRequest());
        } catch (SQLException e) {

        } catch (ElementNotFoundException e) {

        }
        return count;
    }

    /**
     * Update all of the outdated fields of the stored SectionMO and ArticleMO entities from the fresh VirtualIssueMO entity
     * @param virtualIssueFeed - VirtualIssueMO from the feed
     * @throws SQLException
     */
    private void update(VirtualIssueMO virtualIssueFeed) throws SQLException {
        // The stored issue must exist, and a missing row becomes an unchecked RuntimeException
        // that the SQLException catch in save() does not stop.
        VirtualIssueMO virtualIssueStored;
        try {
            virtualIssueStored = this.findOne(virtualIssueFeed.getDOI());
        } catch (ElementNotFoundException e) {
            throw new RuntimeException(e);
        }

        // One timestamp marks every section touched in this pass. deleteOutdatedSections then
        // removes the stored sections of this issue whose importing_date differs, that is,
        // sections absent from the feed.
        Date importingDate = new Date();

        SectionMO sectionStored;
        int sectionCounter = 0;

        for (SectionMO sectionFeed : virtualIssueFeed.getSections()) {
            sectionFeed.setSortIndex(sectionCounter);
            // Uses the stored issue's uid, so a feed section gets the same uid as the stored
            // section at the same position, and queryForId can find it.
            sectionFeed.setUid(String.format(
                    "virtual_issue_%d_level1_%d",
                    virtualIssueStored.getUid(), sectionCounter++));

            sectionStored = this.sectionDao.queryForId(sectionFeed.getUid());

            // If the section already exists then update it
            if (sectionStored != null) {
                // On the stored section only the date and parent are refreshed, while its articles
                // are merged from the feed section. If this update fails, the row keeps its old
                // date and is removed as outdated below.
                sectionStored.setImportingDate(importingDate);
                sectionStored.setIssue(virtualIssueStored);

                try {
                    this.sectionDao.update(sectionStored);
                    this.updateArticlesFromSection(sectionStored, sectionFeed.getArticles());
                } catch (SQLException exc) {
                    Logger.s(TAG,
                            "update() failed for section.name=" + sectionStored.getName());
                }
            } else { // If the section doesn't exists then create it
                sectionFeed.setImportingDate(importingDate);
                sectionFeed.setIssue(virtualIssueStored);
                try {
                    this.sectionDao.create(sectionFeed);
                    this.createArticlesFromSection(sectionFeed, sectionFeed.getArticles());
                } catch (SQLException exc) {
                    Logger.s(TAG,
                            "create() failed for section.name=" + sectionFeed.getName());
                }
            }
        }

        // Need to delete all the outdated sections (that were not updated)
        this.deleteOutdatedSections(virtualIssueStored, importingDate);

        // Update the virtual issue
        virtualIssueFeed.setFavoritesCounter(virtualIssueStored.getFavoritesCounter());
        // The stored favourites count was copied onto the feed object just before, so overwriting
        // the issue row with the feed keeps the count.
        this.virtualIssueDao.update(virtualIssueFeed);
    }

    private void deleteOutdatedSections(VirtualIssueMO virtualIssueStored, Date importingDate)
            throws SQLException {
        // Articles of outdated sections are found through a subquery and removed via
        // ArticleService before the sections are deleted with the same issue-and-date condition.
        // After that deletion the subquery would no longer find them.
        final QueryBuilder<SectionMO,String> sectionQb = this.sectionDao.queryBuilder();
        sectionQb.selectColumns("uid").where()
                .eq("virtual_issue_id", virtualIssueStored.getUid())
                .and()
                .ne("importing_date", importingDate);

        List<ArticleMO> articles =
            this.articleDao.queryBuilder().where()
                .in("section_id", sectionQb)
                .query();

        for (ArticleMO storedArticle : articles) {
            this.articleService.deleteFromIssueToc(storedArticle);
        }

        final DeleteBuilder<SectionMO,String> deleteSectionsQb = this.sectionDao.deleteBuilder();

        deleteSectionsQb.where()
            .eq("virtual_issue_id", virtualIssueStored.getUid())
            .and()
            .ne("importing_date", importingDate);

        this.sectionDao.delete(deleteSectionsQb.prepare());
    }

    private void deleteArticlesFromSection(SectionMO section) {
        // Stored articles of the section come from ArticleService, and each is removed with
        // deleteFromIssueToc.
        final List<ArticleMO> sectionArticles = this.articleService.getArticlesForSection(section);

        for (ArticleMO storedArticle : sectionArticles) {
            this.articleService.deleteFromIssueToc(storedArticle);
        }
    }

    /**
     * Create all of the articles of the Section
     * @param section
     * @param articles
     */
    private void createArticlesFromSection(SectionMO section, Collection<ArticleMO> articles) {
        // Feed articles first take properties from stored ones using the section's importing date,
        // then are saved as refs under the section.
        this.articleService.setPropertiesFromStored(articles, section.getImportingDate());
        this.articleService.saveRefsFromIssueTocFeed(section, articles);
    }

    /**
     * Update all of the outdated fields of the DB-stored ArticleMO entities from the fresh ArticleMO entities of the loaded Section
     * @param section
     * @param articleRefs
     */
    private void updateArticlesFromSection(SectionMO section, Collection<ArticleMO> articleRefs) {

        // An empty feed list is filled with the section's stored articles, restamped with this
        // pass's importing date, so the passed collection is mutated. Otherwise the feed articles
        // take over properties from the stored ones.
        if (articleRefs.isEmpty()) {
            articleRefs.addAll(this.articleService.getArticlesForSection(section));
            for (ArticleMO article : articleRefs) {
                article.setImportingDate(section.getImportingDate());
            }
        } else {
            this.articleService.setPropertiesFromStored(articleRefs, section.getImportingDate());
        }

        // Saving comes before removeOutdatedArticlesFromSection, so the removal runs against the
        // refs written in this pass.
        this.articleService.saveRefsFromIssueTocFeed(section, articleRefs);

        this.articleService.removeOutdatedArticlesFromSection(section);
    }
}
