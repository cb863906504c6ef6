package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;

import java.util.List;

public interface ArticleSpecialSectionDao {

    /** Links a stored article to a stored special section (once). */
    void link(ArticleMO article, SpecialSectionMO specialSection);

    /** The articles of a special section, in sort order. */
    List<ArticleMO> getArticles(String specialSectionId);

    void deleteForArticle(ArticleMO article);

    void deleteForSpecialSection(SpecialSectionMO specialSection);
}
