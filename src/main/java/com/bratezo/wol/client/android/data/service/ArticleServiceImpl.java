/*
 * Keeps ArticleMO rows alive by their roles. The saveRefs* methods set a role flag (or the
 * section) plus a sort index taken from the feed's order, then store each ref. The deleteFrom*
 * methods, deleteSearchResultArticles and setFavorite change one role and go through saveOrDelete,
 * which removes the row only when no flag, section or special-section link is left.
 * copyStoredProperties merges the stored row's uid and per-user flags, found by the same DOI, into
 * a freshly parsed ref so those flags survive the save. The injected fields are filled either by
 * field injection or by inject().
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.data.xml.loader.EarlyViewFeedLoader;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.ArticleSpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * @see ArticleService
 */
public class ArticleServiceImpl implements ArticleService {
    private static final String TAG = ArticleServiceImpl.class.getSimpleName();

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected ArticleSimpleParser parser;
    @Inject
    protected ArticleDao articleDao;
    @Inject
    protected IssueDao issueDao;
    @Inject
    protected VirtualIssueDao virtualIssueDao;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected EarlyViewFeedLoader earlyViewFeedLoader;
    @Inject
    protected ArticleRefSimpleParser articleRefSimpleParser;
    @Inject
    protected ResourceManager resourceManager;
    @Inject
    protected FilterFactory filterFactory;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected Settings settings;
    @Inject
    protected Context context;

    protected final NotificationCenter notificationCenter;
    protected String cachePath;
    /**
     * Read only by isInSpecialSection, to count links between an article and special sections.
     */
    private final Dao<ArticleSpecialSectionMO, Integer> specialSectionLinkDao;

    public ArticleServiceImpl(final NotificationCenter notificationCenter, final OrmLiteSqliteOpenHelper helper) {
        this.notificationCenter = notificationCenter;
        // The link DAO is fetched once here; an unavailable DAO makes construction throw
        // IllegalStateException.
        specialSectionLinkDao = new DaoProvider<>(helper, ArticleSpecialSectionMO.class, Integer.class).get();
    }

    public void inject(AANHelper aanHelper, ArticleSimpleParser parser, ArticleDao articleDao, IssueDao issueDao,
                       VirtualIssueDao virtualIssueDao, JournalDao journalDao, EarlyViewFeedLoader earlyViewFeedLoader,
                       ArticleRefSimpleParser articleRefSimpleParser, ResourceManager resourceManager,
                       FilterFactory filterFactory, ImportManager importManager, Settings settings, String cachePath,
                       Context context) {
        this.aanHelper = aanHelper;
        this.parser = parser;
        this.articleDao = articleDao;
        this.issueDao = issueDao;
        this.virtualIssueDao = virtualIssueDao;
        this.journalDao = journalDao;
        this.earlyViewFeedLoader = earlyViewFeedLoader;
        this.articleRefSimpleParser = articleRefSimpleParser;
        this.resourceManager = resourceManager;
        this.filterFactory = filterFactory;
        this.importManager = importManager;
        this.settings = settings;
        this.cachePath = cachePath;
        this.context = context;
    }

    @Override
    public ArticleMO getArticle(final DOI doi) {
        // Same as the quiet variant: a missing DOI yields null, not an exception.
        return getArticleQuietly(doi);
    }

    @Override
    public ArticleMO getArticleQuietly(final DOI doi) {
        try {
            // findOne signals absence with ElementNotFoundException, which is mapped to null here
            // for every caller.
            return articleDao.findOne(doi);
        } catch (ElementNotFoundException e) {
            return null;
        }
    }

    @Override
    public List<ArticleMO> getArticlesForAcceptedArticle() {
        DOI journalDoi = importManager.getCurrentJournalDoi();
        // Without a current journal there is nothing to look up, so the DAO is not queried.
        if (journalDoi == null) {
            return Collections.emptyList();
        }
        try {
            return journalDao.getAcceptedArticles(journalDoi);
        } catch (ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
            // Collections.emptyList() is immutable, so callers must not add to the result.
            return Collections.emptyList();
        }
    }

    @Override
    public List<ArticleMO> getArticlesForIssueTOC(final DOI issueDoi) {
        return articleDao.getArticlesForIssueTOC(issueDoi);
    }

    @Override
    public List<ArticleMO> getArticlesForVirtualIssueTOC(final DOI virtualIssueDoi) {
        return articleDao.getArticlesForVirtualIssueTOC(virtualIssueDoi);
    }

    @Override
    public List<ArticleMO> getArticlesForSection(final SectionMO section) {
        return articleDao.getArticlesForSection(section);
    }

    @Override
    public List<ArticleMO> getSavedAndDownloadedArticles() {
        List<ArticleMO> articles = new ArrayList<>();
        // Loads every stored article and filters in memory, so the cost grows with the whole
        // table.
        for (ArticleMO article : articleDao.findAll()) {
            // Local means downloaded, so an article that is downloaded but not saved is still
            // listed.
            if (article.isFavorite() || article.isLocal()) {
                articles.add(article);
            }
        }
        return articles;
    }

    @Override
    public List<ArticleMO> getSavedArticles() {
        List<ArticleMO> articles = new ArrayList<>();
        for (ArticleMO article : articleDao.findAll()) {
            if (article.isFavorite()) {
                articles.add(article);
            }
        }
        return articles;
    }

    @Override
    public void setFavorite(final ArticleMO article, final boolean favorite) {
        // The flag is set first so that unsaving an article with no other role deletes it.
        article.setFavorite(favorite);
        saveOrDelete(article);
    }

    @Override
    public void setPropertiesFromStored(final Collection<ArticleMO> articles, final Date importingDate) {
        for (ArticleMO article : articles) {
            // The date is stamped before the merge, which leaves importingDate alone, so this
            // import's date wins and removeOutdatedArticlesFromSection can tell these refs from
            // older ones.
            article.setImportingDate(importingDate);
            copyStoredProperties(article);
        }
    }

    /** Stores the ref, keeping the stored article's per-user state. */
    @Override
    public void saveRef(final ArticleMO article) {
        // Without the merge, the save would overwrite the stored uid, favourite and download flags
        // with the fresh ref's values.
        copyStoredProperties(article);
        articleDao.save(article);
    }

    @Override
    public void saveRefsFromIssueTocFeed(final SectionMO section, final Collection<ArticleMO> articles) {
        int index = 0;
        // Unlike saveRef, this merges no stored state, so refs should already have gone through
        // setPropertiesFromStored; sortIndex is the 0-based position in iteration order, so the
        // third article gets 2.
        for (ArticleMO article : articles) {
            article.setSection(section);
            article.setSortIndex(index++);
            articleDao.save(article);
        }
    }

    @Override
    public void saveRefsFromAcceptedArticleFeed(final List<ArticleMO> articles) {
        int index = 0;
        for (ArticleMO article : articles) {
            // Only the accepted role is set; any other roles the ref carries are saved as they
            // are.
            article.setAccepted(true);
            article.setSortIndex(index++);
            articleDao.save(article);
        }
    }

    @Override
    public void saveRefsFromEarlyViewFeed(final List<ArticleMO> articles) {
        int index = 0;
        for (ArticleMO article : articles) {
            article.setEarlyView(true);
            article.setSortIndex(index++);
            articleDao.save(article);
        }
    }

    /** A stored article only gets the search-result role, so its TOC order and content stay as they are. */
    @Override
    public void saveRefsFromSearchResult(final List<ArticleMO> articles) {
        for (ArticleMO article : articles) {
            ArticleMO stored = getArticleQuietly(article.getDOI());
            // For a stored article only the stored row is written; the passed ref just receives
            // its uid and is not saved itself.
            if (stored != null) {
                article.setUid(stored.getUid());
                stored.setSearchResult(true);
                articleDao.save(stored);
            } else {
                article.setSearchResult(true);
                articleDao.save(article);
            }
        }
    }

    @Override
    public void removeOutdatedArticlesFromSection(final SectionMO section) {
        for (ArticleMO article : articleDao.getArticlesForSection(section)) {
            Date date = article.getImportingDate();
            // A null importing date always counts as outdated. equals() compares exact instants,
            // so an article stamped at the section's import time T is kept, while one from an
            // earlier import is taken off the TOC and deleted if it has no other role.
            if (date == null || !date.equals(section.getImportingDate())) {
                deleteFromIssueToc(article);
            }
        }
    }

    @Override
    public void deleteFromIssueToc(final ArticleMO article) {
        // A null section is what removes the TOC role.
        article.setSection(null);
        saveOrDelete(article);
    }

    @Override
    public void deleteFromAcceptedArticle(final ArticleMO article) {
        article.setAccepted(false);
        saveOrDelete(article);
    }

    @Override
    public void deleteFromEarlyView(final ArticleMO article) {
        article.setEarlyView(false);
        saveOrDelete(article);
    }

    @Override
    public void deleteSearchResultArticles() {
        for (ArticleMO article : articleDao.getSearchResultArticles()) {
            // Each article loses only the search flag, so saved, downloaded or TOC articles among
            // the results stay stored.
            article.setSearchResult(false);
            saveOrDelete(article);
        }
    }

    @Override
    public void delete(final ArticleMO article) {
        // Deletes regardless of roles or special-section links, unlike saveOrDelete.
        articleDao.delete(article);
    }

    @Override
    public void updateAcceptedArticleFeed() {
        importManager.updateAcceptedArticleFeed();
    }

    private void copyStoredProperties(final ArticleMO article) {
        ArticleMO stored = getArticleQuietly(article.getDOI());
        // An article that is not stored yet keeps all its own values.
        if (stored == null) {
            return;
        }
        // The uid carries the stored row's identity, and isInSpecialSection also queries by it.
        article.setUid(stored.getUid());
        article.setFavorite(stored.isFavorite());
        article.setLocal(stored.isLocal());
        article.setEarlyView(stored.isEarlyView());
        article.setAccepted(stored.isAccepted());
        article.setReference(stored.isReference());
        article.setSearchResult(stored.isSearchResult());
        article.setNew(stored.isNew());
        // The saveRefs*Feed methods overwrite this index afterwards if they are called on the same
        // ref.
        article.setSortIndex(stored.getSortIndex());
        // Section and journal from the fresh ref win; the stored ones fill in only when the ref
        // has none.
        if (article.getSection() == null) {
            article.setSection(stored.getSection());
        }
        if (article.getJournal() == null) {
            article.setJournal(stored.getJournal());
        }
    }

    /** Deletes the article when it has no role left (a special section listing it is one), else stores it. */
    private void saveOrDelete(final ArticleMO article) {
        // All eight roles must be absent for a delete; the special-section check runs last, so the
        // database is queried only when every flag is already clear.
        if (article.getSection() == null && !article.isEarlyView() && !article.isAccepted() && !article.isFavorite()
                && !article.isLocal() && !article.isSearchResult() && !article.isReference()
                && !isInSpecialSection(article)) {
            articleDao.delete(article);
        } else {
            articleDao.save(article);
        }
    }

    private boolean isInSpecialSection(final ArticleMO article) {
        try {
            // Counts link rows whose article_id column equals the article's uid.
            return specialSectionLinkDao.queryBuilder().where().eq("article_id", article.getUid()).countOf() > 0;
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            // On a query failure the article counts as linked, so it is kept rather than deleted.
            return true;
        }
    }
}
