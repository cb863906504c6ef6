/*
 * Stores and reads journal issues, together with their TOC sections and articles, through four
 * ORMLite DAOs built from one helper. A new issue is created and its sections and articles are
 * written in feed order. An issue that already has a uid is instead merged with the stored one by
 * update: every fed section gets one shared importing date, its articles are saved through
 * ArticleService, and then the issue's sections still carrying an older date are deleted.
 * ArticleService must be set, by injection or inject, before delete is called or a stored issue is
 * saved. Most failures are only logged; lookups by DOI throw ElementNotFoundException instead.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.data.dao.filter.Filter;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The DAO service to store the IssueMO information
 */
public class IssueDaoImpl implements IssueDao {
    private static final String TAG = IssueDaoImpl.class.getSimpleName();

    /**
     * Section uid pattern: the issue uid followed by the section's position, so the third section
     * of issue 7 gets "issue_7_level1_2". Because the uid depends only on position, a re-fed TOC
     * overwrites whichever stored section sits at the same position.
     */
    private static final String SECTION_UID = "issue_%d_level1_%d";

    @Inject
    protected ArticleService articleService;

    private final Dao<IssueMO, Integer> issueDao;
    private final Dao<JournalMO, String> journalDao;
    private final Dao<SectionMO, String> sectionDao;
    private final Dao<ArticleMO, Integer> articleDao;

    public IssueDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        issueDao = new DaoProvider<>(helper, IssueMO.class, Integer.class).get();
        journalDao = new DaoProvider<>(helper, JournalMO.class, String.class).get();
        sectionDao = new DaoProvider<>(helper, SectionMO.class, String.class).get();
        articleDao = new DaoProvider<>(helper, ArticleMO.class, Integer.class).get();
    }

    public void inject(ArticleService articleService) {
        this.articleService = articleService;
    }

    @Override
    public long countOf() {
        // A failed count returns 0, which callers cannot tell apart from an empty table.
        try {
            return issueDao.countOf();
        } catch (SQLException exc) {
            Logger.s(TAG, "countOf() failed");
            return 0;
        }
    }

    @Override
    public List<SectionMO> getSectionsForTOC(final DOI issueDOI) throws ElementNotFoundException {
        try {
            final QueryBuilder<IssueMO, Integer> issueQb = issueDao.queryBuilder();
            // Subquery for the uid of the issue with this DOI; matching sections by issue_id IN it
            // means an unknown DOI gives an empty list rather than an exception.
            issueQb.selectColumns("uid").where().eq("doi", issueDOI.getValue());
            return sectionDao.queryBuilder().orderBy("sort_index", true).where().in("issue_id", issueQb).query();
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public int getNumOfSavedArticles(final DOI issueDOI) throws ElementNotFoundException {
        // Returns the stored counter without recounting; updateIssueFavoriteArticlesCount is what
        // refreshes it.
        return findOne(issueDOI).getFavoritesCounter();
    }

    @Override
    public JournalMO getJournal(final DOI issueDOI) throws ElementNotFoundException {
        final IssueMO issue = findOne(issueDOI);
        try {
            // Re-reads the journal row by the uid held in the issue's journal reference, so the
            // full stored journal is returned.
            final JournalMO journal = journalDao.queryBuilder().where().eq("uid", issue.getJournal().getUid())
                .queryForFirst();
            if (journal == null) {
                throw new ElementNotFoundException("Can't find journal of issue.doi=" + issueDOI);
            }
            return journal;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public IssueMO findOne(final DOI issueDOI) throws ElementNotFoundException {
        try {
            final IssueMO result = issueDao.queryBuilder().where().eq("doi", issueDOI.getValue()).queryForFirst();
            if (result == null) {
                throw new ElementNotFoundException("Can't find issue.doi=" + issueDOI);
            }
            return result;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public void save(final IssueMO issue) {
        try {
            // A uid means the issue is already stored and is merged by update. Otherwise
            // saveSectionsFor runs after create, because section uids and section-to-issue links
            // are built from the issue's uid.
            if (issue.getUid() != null) {
                update(issue);
            } else {
                issueDao.create(issue);
                saveSectionsFor(issue);
            }
        } catch (SQLException exc) {
            // Failures are logged, not rethrown, so the caller gets no sign that the save failed.
            Logger.s(TAG, "save() failed for issue.doi=" + issue.getDOI(), exc);
        }
    }

    @Override
    public void saveRef(final IssueMO issueRef) {
        try {
            // Writes only the issue row; its sections and articles are left untouched.
            issueDao.createOrUpdate(issueRef);
        } catch (SQLException exc) {
            Logger.s(TAG, "saveRef() failed for issue.doi=" + issueRef.getDOI(), exc);
        }
    }

    private void saveSectionsFor(final IssueMO issue) {
        // One timestamp is shared by every section and article of this import.
        final Date importingDate = new Date();
        int sectionCounter = 0;
        for (SectionMO section : issue.getSections()) {
            try {
                section.setSortIndex(sectionCounter);
                // The post-increment gives the sort index and the uid the same position value
                // before moving to the next section.
                section.setUid(String.format(SECTION_UID, issue.getUid(), sectionCounter++));
                section.setImportingDate(importingDate);
                section.setIssue(issue);
                sectionDao.create(section);
                int articleCounter = 0;
                for (ArticleMO article : section.getArticles()) {
                    article.setSection(section);
                    article.setSortIndex(articleCounter++);
                    article.setImportingDate(importingDate);
                    articleDao.createOrUpdate(article);
                }
            } catch (SQLException exc) {
                // A failing section is logged and skipped, and the loop goes on; rows already
                // written for that section stay stored.
                Logger.s(TAG, "save() failed for section.name=" + section.getName(), exc);
            }
        }
    }

    @Override
    public void delete(final IssueMO issue) {
        try {
            // Each section's articles go through articleService.deleteFromIssueToc before the
            // section row is deleted, and the issue row is deleted last.
            for (SectionMO section : sectionDao.queryForEq("issue_id", issue.getUid())) {
                for (ArticleMO article : articleService.getArticlesForSection(section)) {
                    articleService.deleteFromIssueToc(article);
                }
                sectionDao.delete(section);
            }
            issueDao.delete(issue);
        } catch (SQLException exc) {
            Logger.s(TAG, "delete() failed for issue.doi=" + issue.getDOI(), exc);
        }
    }

    @Override
    public void updateIssueFavoriteArticlesCount(final IssueMO issue) {
        try {
            final QueryBuilder<SectionMO, String> sectionQb = sectionDao.queryBuilder();
            // Subquery for the uids of this issue's sections, so the count covers favorite
            // articles in any of them.
            sectionQb.selectColumns("uid").where().eq("issue_id", issue.getUid());
            final long count = articleDao.queryBuilder().where()
                .in("section_id", sectionQb)
                .and().eq("favorite", true)
                .countOf();
            // The long count is narrowed to int and then stored through saveRef.
            issue.setFavoritesCounter((int) count);
            saveRef(issue);
        } catch (SQLException exc) {
            Logger.s(TAG, "updateIssueFavoriteArticlesCount() failed for issue.doi=" + issue.getDOI(), exc);
        }
    }

    @Override
    public long getCount(final Filter<IssueMO, Integer> filter) {
        long count = 0;
        try {
            // filter.countOf() can throw ElementNotFoundException; either failure leaves the count
            // at 0.
            count = issueDao.countOf(filter.countOf().getOrmSpecificRequest());
        } catch (SQLException | ElementNotFoundException e) {
            Logger.s(TAG, "getCount() failed", e);
        }
        return count;
    }

    /** Updates the stored sections and articles of the issue from the fresh TOC, then the issue row. */
    private void update(final IssueMO issueFeed) throws SQLException {
        final IssueMO issueStored;
        try {
            // The stored row supplies the uid used for section uids. A fed issue with no stored
            // row for its DOI fails as an SQLException, which save logs.
            issueStored = findOne(issueFeed.getDOI());
        } catch (ElementNotFoundException e) {
            throw new SQLException(e);
        }

        final Date importingDate = new Date();
        int sectionCounter = 0;

        for (SectionMO sectionFeed : issueFeed.getSections()) {
            sectionFeed.setSortIndex(sectionCounter);
            sectionFeed.setUid(String.format(SECTION_UID, issueStored.getUid(), sectionCounter++));
            sectionFeed.setImportingDate(importingDate);
            sectionFeed.setIssue(issueStored);

            // Existence is checked before createOrUpdate, since the row would always exist
            // afterwards; it tells saveArticlesOf whether stored articles may need keeping or
            // pruning.
            final boolean exists = sectionDao.idExists(sectionFeed.getUid());
            try {
                sectionDao.createOrUpdate(sectionFeed);
                saveArticlesOf(sectionFeed, exists);
            } catch (SQLException exc) {
                Logger.s(TAG, "update() failed for section.name=" + sectionFeed.getName(), exc);
            }
        }

        // Sections that did not receive this import's date are removed. For example, with 5 stored
        // sections and 3 fed, positions 3 and 4 keep their old date and are deleted. A fed section
        // whose createOrUpdate failed also keeps its old date.
        deleteOutdatedSections(issueStored, importingDate);

        // Carries the stored favorites count over, so the row update does not replace it with the
        // feed's value.
        issueFeed.setFavoritesCounter(issueStored.getFavoritesCounter());
        issueDao.update(issueFeed);
    }

    private void saveArticlesOf(final SectionMO section, final boolean existed) {
        final Collection<ArticleMO> articleRefs = section.getArticles();
        // A section that already existed but arrives with no articles keeps its stored articles,
        // restamped with the new date. In every other case, the fed articles take their properties
        // from any stored copies.
        if (existed && articleRefs.isEmpty()) {
            // The feed gave no articles: keep the stored ones
            articleRefs.addAll(articleService.getArticlesForSection(section));
            for (ArticleMO article : articleRefs) {
                article.setImportingDate(section.getImportingDate());
            }
        } else {
            articleService.setPropertiesFromStored(articleRefs, section.getImportingDate());
        }
        articleService.saveRefsFromIssueTocFeed(section, articleRefs);
        // Only a section that existed before can hold articles that this feed dropped.
        if (existed) {
            articleService.removeOutdatedArticlesFromSection(section);
        }
    }

    private void deleteOutdatedSections(final IssueMO issueStored, final Date importingDate) throws SQLException {
        final QueryBuilder<SectionMO, String> sectionQb = sectionDao.queryBuilder();
        sectionQb.selectColumns("uid").where()
            .eq("issue_id", issueStored.getUid())
            .and().ne("importing_date", importingDate);

        // Articles in outdated sections are removed through ArticleService first; the sections
        // themselves are then deleted by the same issue and date condition.
        for (ArticleMO storedArticle : articleDao.queryBuilder().where().in("section_id", sectionQb).query()) {
            articleService.deleteFromIssueToc(storedArticle);
        }

        final DeleteBuilder<SectionMO, String> deleteSections = sectionDao.deleteBuilder();
        deleteSections.where()
            .eq("issue_id", issueStored.getUid())
            .and().ne("importing_date", importingDate);
        deleteSections.delete();
    }
}
