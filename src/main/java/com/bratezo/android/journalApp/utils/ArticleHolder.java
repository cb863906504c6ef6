package com.bratezo.android.journalApp.utils;

import com.bratezo.android.journalApp.components.ArticleComponent;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

/**
 * Interface which holds data about opened article.
 */
public interface ArticleHolder {

    /**
     * Gives access to the open article and its component.
     */
    ArticleMO getCurrentArticle();

    ArticleComponent getCurrentArticleComponent();

}
