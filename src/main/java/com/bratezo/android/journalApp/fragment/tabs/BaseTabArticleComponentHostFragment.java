/*
 * Gives tabs that host an article list the hooks such a list calls: showing and hiding progress,
 * changing the progress message, alerting when saving an article needs a connection, and acting as
 * its own activity-result helper. The progress methods look up their views on every call and do
 * nothing when the current layout lacks them.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.view.View;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.components.ArticleComponentHost;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.utils.StartActivityForResultHelper;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.error.AppErrorCode;

import javax.inject.Inject;

/**
 * A tab that hosts an article-list component; its layout has the progress view R.id.progress.
 */
public abstract class BaseTabArticleComponentHostFragment extends BaseTabFragment
        implements ArticleComponentHost, StartActivityForResultHelper {

    @Inject
    protected WebController webController;

    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public void setProgressMessage(final String message) {
        TextView text = findView(R.id.progress_text);
        // The null check lets tabs whose layout has no progress text use the same calls safely as
        // a no-op.
        if (text != null) {
            text.setText(message);
        }
    }

    private void setProgressVisibility(final int visibility) {
        View progress = findView(R.id.progress);
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }

    @Override
    public void onSaveArticleNoInternetConnection(final ArticleMO article) {
        // Every offline save attempt gets the same no-connection alert; the article argument is
        // not used.
        mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
    }

    @Override
    public StartActivityForResultHelper getStartActivityForResultHelper() {
        // The tab returns itself, since it implements the helper interface.
        return this;
    }
}
