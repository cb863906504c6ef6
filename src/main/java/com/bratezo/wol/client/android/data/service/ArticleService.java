package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Articles and article refs: an article is kept while it has a role (TOC section, early view, accepted,
 * saved, downloaded, search result, reference) and deleted when its last role is cleared.
 */
public interface ArticleService {

    ArticleMO getArticle(DOI doi);

    /** @return the stored article, or null. */
    ArticleMO getArticleQuietly(DOI doi);

    List<ArticleMO> getArticlesForAcceptedArticle();

    List<ArticleMO> getArticlesForIssueTOC(DOI issueDoi);

    List<ArticleMO> getArticlesForVirtualIssueTOC(DOI virtualIssueDoi);

    List<ArticleMO> getArticlesForSection(SectionMO section);

    List<ArticleMO> getSavedAndDownloadedArticles();

    List<ArticleMO> getSavedArticles();

    /** Saves the article (the favourite flag) or removes it from the saved ones; one with no role left is deleted. */
    void setFavorite(ArticleMO article, boolean favorite);

    /** Copies the stored per-user state (uid, roles, favourite, journal, section) onto fresh refs and stamps the date. */
    void setPropertiesFromStored(Collection<ArticleMO> articles, Date importingDate);

    void saveRef(ArticleMO article);

    void saveRefsFromIssueTocFeed(SectionMO section, Collection<ArticleMO> articles);

    void saveRefsFromAcceptedArticleFeed(List<ArticleMO> articles);

    void saveRefsFromEarlyViewFeed(List<ArticleMO> articles);

    void saveRefsFromSearchResult(List<ArticleMO> articles);

    /** Removes the section's articles whose importing date differs from the section's. */
    void removeOutdatedArticlesFromSection(SectionMO section);

    void deleteFromIssueToc(ArticleMO article);

    void deleteFromAcceptedArticle(ArticleMO article);

    void deleteFromEarlyView(ArticleMO article);

    void deleteSearchResultArticles();

    void delete(ArticleMO article);

    void updateAcceptedArticleFeed();
}
