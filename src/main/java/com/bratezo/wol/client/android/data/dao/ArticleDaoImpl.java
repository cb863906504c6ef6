/*
 * Stores and reads articles with ORMLite DAOs taken from the helper in the constructor, plus
 * section, issue and virtual-issue DAOs for table-of-contents lookups. A TOC is gathered in two
 * steps: first the sections whose issue column matches the uid of the issue with the given DOI, in
 * sort order, then each section's articles in sort order. Failures are logged and give an empty
 * list or a skipped write, except in findOne, which throws ElementNotFoundException. The
 * special-section DAO must be set before delete is called, either by injection or through
 * inject().
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The DAO service to store the ArticleMO information
 */
public class ArticleDaoImpl implements ArticleDao {
    private static final String TAG = ArticleDaoImpl.class.getSimpleName();

    @Inject
    protected ArticleSpecialSectionDao articleSpecialSectionDao;

    private final Dao<ArticleMO, Integer> articleDao;
    private final Dao<SectionMO, String> sectionDao;
    private final Dao<IssueMO, Integer> issueDao;
    private final Dao<VirtualIssueMO, Integer> virtualIssueDao;

    public ArticleDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        articleDao = new DaoProvider<>(helper, ArticleMO.class, Integer.class).get();
        sectionDao = new DaoProvider<>(helper, SectionMO.class, String.class).get();
        issueDao = new DaoProvider<>(helper, IssueMO.class, Integer.class).get();
        virtualIssueDao = new DaoProvider<>(helper, VirtualIssueMO.class, Integer.class).get();
    }

    /**
     * Sets the link DAO when field injection is not used; without it, delete throws
     * NullPointerException.
     */
    public void inject(ArticleSpecialSectionDao articleSpecialSectionDao) {
        this.articleSpecialSectionDao = articleSpecialSectionDao;
    }

    @Override
    public List<ArticleMO> findAll() {
        try {
            return articleDao.queryForAll();
        } catch (SQLException e) {
            Logger.s(TAG, "findAll() failed");
            return new ArrayList<>();
        }
    }

    @Override
    public ArticleMO findOne(final DOI doi) throws ElementNotFoundException {
        try {
            // A missing row and a database error both end in ElementNotFoundException, the error
            // with the SQLException as cause. When several rows share one DOI, the first one
            // returned wins.
            final ArticleMO article = articleDao.queryBuilder().where().eq("doi", doi.getValue()).queryForFirst();
            if (article == null) {
                throw new ElementNotFoundException("Can't find article.doi=" + doi);
            }
            return article;
        } catch (SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public void save(final ArticleMO article) {
        try {
            articleDao.createOrUpdate(article);
        } catch (SQLException e) {
            Logger.s(TAG, "save() failed for article.doi=" + article.getDOI(), e);
        }
    }

    @Override
    public void delete(final ArticleMO article) {
        // Link rows go first so that none is left pointing at a removed article. If the article
        // delete then fails, the links are already gone and the article stays.
        articleSpecialSectionDao.deleteForArticle(article);
        try {
            articleDao.delete(article);
        } catch (SQLException e) {
            Logger.s(TAG, "delete() failed for article.doi=" + article.getDOI(), e);
        }
    }

    @Override
    public List<ArticleMO> getArticlesForSection(final SectionMO section) {
        return query(articleDao.queryBuilder().orderBy("sort_index", true), "section_id", section.getUid());
    }

    @Override
    public List<ArticleMO> getArticlesForIssueTOC(final DOI issueDoi) {
        return getArticlesForSections("issue_id", issueDao.queryBuilder(), issueDoi);
    }

    @Override
    public List<ArticleMO> getArticlesForVirtualIssueTOC(final DOI virtualIssueDoi) {
        return getArticlesForSections("virtual_issue_id", virtualIssueDao.queryBuilder(), virtualIssueDoi);
    }

    private List<ArticleMO> getArticlesForSections(final String issueColumn, final QueryBuilder<?, Integer> issueQb,
                                                   final DOI issueDoi) {
        final List<ArticleMO> articles = new ArrayList<>();
        try {
            // The issue query builder is narrowed to the uid column of the matching issue and used
            // as an IN subquery, so one statement finds the sections. Example: sections A (sort 0,
            // two articles) and B (sort 1, three articles) give five articles, with A's two first.
            // If one section's query fails, only that section is dropped, because query() returns
            // an empty list.
            issueQb.selectColumns("uid").where().eq("doi", issueDoi.getValue());
            final List<SectionMO> sections =
                sectionDao.queryBuilder().orderBy("sort_index", true).where().in(issueColumn, issueQb).query();
            for (SectionMO section : sections) {
                articles.addAll(getArticlesForSection(section));
            }
        } catch (SQLException e) {
            Logger.s(TAG, "getArticlesForSections() failed for doi=" + issueDoi, e);
        }
        return articles;
    }

    @Override
    public List<ArticleMO> getSearchResultArticles() {
        return query(articleDao.queryBuilder().orderBy("sort_index", true), "is_search_result", true);
    }

    /**
     * orderBy is set on the builder before the where clause, so every caller gets rows in
     * ascending sort_index. The where holds a single equality.
     */
    private List<ArticleMO> query(final QueryBuilder<ArticleMO, Integer> qb, final String column, final Object value) {
        try {
            return qb.where().eq(column, value).query();
        } catch (SQLException e) {
            Logger.s(TAG, "query() failed for " + column + "=" + value, e);
            return new ArrayList<>();
        }
    }
}
