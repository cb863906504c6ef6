/*
 * Un-saves articles by asking the ArticleService to clear the favorite flag on each article given.
 * The service comes from the app component of the context's MainApplication.
 */
package com.bratezo.android.journalApp.controller;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.util.Collection;

/** Article actions of the article list components and the saved articles editor. */
public class ArticleController {

    protected final Context context;

    public ArticleController(Context context) {
        this.context = context;
    }

    /**
     * The service is looked up once per call. An empty collection makes no service calls, and a
     * null one throws NullPointerException in the loop.
     */
    public void removeFromSaved(Collection<ArticleMO> articles) {
        ArticleService articleService = MainApplication.get(context).getAppComponent().getArticleService();
        for (ArticleMO article : articles) {
            articleService.setFavorite(article, false);
        }
    }
}
