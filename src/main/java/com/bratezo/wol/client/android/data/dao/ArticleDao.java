package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface ArticleDao {
    List<ArticleMO> findAll();

    ArticleMO findOne(DOI doi) throws ElementNotFoundException;

    /** Creates the article, or updates it when it has a uid. */
    void save(ArticleMO article);

    /** Deletes the article and its special-section links. */
    void delete(ArticleMO article);

    /** The articles of a TOC section, in sort order. */
    List<ArticleMO> getArticlesForSection(SectionMO section);

    /** The articles of an issue's TOC, section by section. */
    List<ArticleMO> getArticlesForIssueTOC(DOI issueDoi);

    List<ArticleMO> getArticlesForVirtualIssueTOC(DOI virtualIssueDoi);

    List<ArticleMO> getSearchResultArticles();
}
