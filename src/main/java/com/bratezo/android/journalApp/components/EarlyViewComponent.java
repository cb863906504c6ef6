/*
 * Loads the early-view articles of the journal whose DOI the settings hold, off the main thread
 * through a LoaderManager loader, and hands them to the inherited render. A tapped article opens
 * in MainActivity under the early-view title. Each update call starts a load, and the loader is
 * destroyed once its result is delivered, so a load runs only when update asks for it.
 */
package com.bratezo.android.journalApp.components;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Loader;
import android.os.Bundle;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.utils.IdUtils;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.util.List;

/** The current journal's early-view articles, listed as AcceptedArticlesComponent lists the accepted ones. */
public class EarlyViewComponent extends AcceptedArticlesComponent {
    /**
     * The id under which the activity's LoaderManager keeps this component's loader; it is static,
     * so every instance shares it.
     */
    private static final int LoaderId_UpdateEVList = IdUtils.generateIntId();

    public EarlyViewComponent(ArticleComponentHost componentHost, CustomWebView webView) {
        super(componentHost, webView);
    }

    @Override
    protected void openArticles(List<DOI> dois, DOI currentDoi) {
        ((MainActivity) componentHost.getActivity()).openArticles(dois, currentDoi, context.getString(R.string.early_view_articles_title), false);
    }

    @Override
    public void update() {
        final LoaderManager lm = componentHost.getActivity().getLoaderManager();
        // A loader still registered under the id, one whose load has not finished, is restarted so
        // a new load replaces it; otherwise a new loader is created.
        if (lm.getLoader(LoaderId_UpdateEVList) != null) {
            lm.restartLoader(LoaderId_UpdateEVList, null, loaderCallbacks);
        } else {
            lm.initLoader(LoaderId_UpdateEVList, null, loaderCallbacks);
        }
    }

    private final LoaderManager.LoaderCallbacks<List<ArticleMO>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<ArticleMO>>() {
        @Override
        public Loader<List<ArticleMO>> onCreateLoader(int id, Bundle args) {
            return new AsyncTaskLoader<List<ArticleMO>>(componentHost.getContext()) {
                @Override
                public List<ArticleMO> loadInBackground() {
                    String journalDoi = settings.getCurrentJournalDoi();
                    // A missing current journal DOI is passed to the dao as null rather than
                    // wrapped.
                    return journalDao.getEarlyViewArticles(journalDoi == null ? null : new DOI(journalDoi));
                }

                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    // AsyncTaskLoader does not load on its own when started; forceLoad runs
                    // loadInBackground, here on every start.
                    forceLoad();
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<ArticleMO>> loader, List<ArticleMO> articles) {
            // With nothing to render, the host is told directly that rendering is done, so it does
            // not keep waiting.
            if (!articles.isEmpty()) {
                render(articles);
            } else {
                componentHost.onRenderCompleted();
            }
            // Destroying the loader after delivery means the next update takes the initLoader
            // branch and loads anew, and no cached result is delivered again.
            componentHost.getActivity().getLoaderManager().destroyLoader(LoaderId_UpdateEVList);
        }

        @Override
        public void onLoaderReset(Loader<List<ArticleMO>> loader) {
        }
    };
}
