/*
 * Shows the list of accepted articles in the component's web view. update() runs a LoaderManager
 * load that calls articleService off the main thread, then hands a non-empty result to the
 * inherited render() and destroys the loader. Each list item gets a PDF link section only when the
 * article has a PDF. Between onStart() and onStop() the component listens for an event that opens
 * one accepted article by DOI. Opening several articles passes the accepted-articles title to the
 * hosting MainActivity.
 */
package com.bratezo.android.journalApp.components;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Loader;
import android.os.Bundle;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.html.Template;
import com.bratezo.android.journalApp.utils.IdUtils;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.List;
import java.util.Map;

public class AcceptedArticlesComponent extends ArticleRefComponent {
    private static final String TAG = AcceptedArticlesComponent.class.getSimpleName();
    /**
     * Generated once when the class loads and shared by every instance, so all instances drive the
     * same loader slot in the activity's LoaderManager.
     */
    private static final int LoaderId_UpdateAcceptedList = IdUtils.generateIntId();

    public AcceptedArticlesComponent(ArticleComponentHost componentHost, CustomWebView webView) {
        super(componentHost, webView);
    }

    /**
     * The host's activity must be a MainActivity, or this cast throws ClassCastException. The list
     * title comes from the accepted_articles_title string resource.
     */
    @Override
    protected void openArticles(List<DOI> dois, DOI currentDoi) {
        ((MainActivity) componentHost.getActivity()).openArticles(dois, currentDoi, context.getString(R.string.accepted_articles_title), false);
    }

    /**
     * Returns an empty string when the article has no PDF, so the item gets no PDF section.
     * Otherwise it fills the asset template with the article uid and a label built from the size,
     * e.g. a size of 3 gives "Open article PDF (3MB)".
     */
    @Override
    protected String htmlCodeForPdf(ArticleMO article) {

        String res = "";
        final Template articleItemGetPdfTemplate = templates.useAssetsTemplate(context, "ArticleListItemGetPdfTemplate");
        if (article.hasPdf()) {
            articleItemGetPdfTemplate.putParam("_id_placeholder_", article.getUid().intValue())
                    .putParam("_get_pdf_section_", "Open article PDF (" + article.getPdfSizeMb() + "MB)");
            res = articleItemGetPdfTemplate.proceed();
        }
        return res;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pairs with the unsubscribe in onStop(). Both calls pass the same processor instance, so
        // the subscription is removed exactly.
        notificationCenter.subscribeToNotification(EventList.ACTION_OPEN_ACCEPTED_ARTICLES_ARTICLE.getEventName(),
                actionOpenAcceptedArticlesArticleProcessor);
    }

    @Override
    public void onStop() {
        super.onStop();

        notificationCenter.unSubscribeFromNotification(actionOpenAcceptedArticlesArticleProcessor);
    }

    /**
     * Reads the article DOI from the notification parameters and opens that article. A
     * notification with no DOI is ignored.
     */
    private final NotificationProcessor actionOpenAcceptedArticlesArticleProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            final ParamsReader pr = new ParamsReader(params);
            final DOI doi = pr.getArticleDoi();
            if (doi != null) {
                Logger.d(TAG, "actionOpenAcceptedArticlesArticleProcessor(): doi = " + doi.getValue());
                openArticle(doi);
            }
        }
    };

    protected boolean isDivideByDate() {
        return true;
    }


    /**
     * Cleared at the start of each update() so that a new load does not carry over a header from
     * the previous one.
     */
    protected String currentSectionHeader = null;


    /**
     * restartLoader discards any loader still in the slot and loads again, while initLoader
     * creates a new one. Because onLoadFinished destroys the loader after each delivery, the
     * initLoader branch is the usual path.
     */
    public void update() {
        currentSectionHeader = null;

        final LoaderManager lm = componentHost.getActivity().getLoaderManager();
        if (lm.getLoader(LoaderId_UpdateAcceptedList) != null) {
            lm.restartLoader(LoaderId_UpdateAcceptedList, null, loaderCallbacks);
        } else {
            lm.initLoader(LoaderId_UpdateAcceptedList, null, loaderCallbacks);
        }
    }

    /**
     * Callbacks interface for retrieving Articles
     */
    private LoaderManager.LoaderCallbacks<List<ArticleMO>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<ArticleMO>>() {
        @Override
        public Loader<List<ArticleMO>> onCreateLoader(int id, Bundle args) {
            // The loader keeps no cached result, so onStartLoading must call forceLoad(). Without
            // it, loadInBackground() would never run and no callback would arrive.
            return new AsyncTaskLoader<List<ArticleMO>>(componentHost.getContext()) {
                @Override
                public List<ArticleMO> loadInBackground() {
                    return articleService.getArticlesForAcceptedArticle();
                }

                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    forceLoad();
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<ArticleMO>> loader, List<ArticleMO> articles) {
            // An empty list still reports completion to the host, so the host is not left waiting
            // for a render that never starts.
            if (!articles.isEmpty()) {
                render(articles);
            } else {
                componentHost.onRenderCompleted();
            }
            // Destroying the loader after delivery means the next update() starts a fresh load
            // instead of receiving this stale result again.
            componentHost.getActivity().getLoaderManager().destroyLoader(LoaderId_UpdateAcceptedList);
        }

        // The loader's data is never stored here, so there is nothing to release.
        @Override
        public void onLoaderReset(Loader<List<ArticleMO>> loader) {
        }
    };
}
