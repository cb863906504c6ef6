/*
 * Gives fragments that host an article component two shared answers. Saving an article offline
 * raises a no-connection alert, and the fragment itself serves as the helper for starting
 * activities for a result.
 */
package com.bratezo.android.journalApp.base;

import com.bratezo.android.journalApp.components.ArticleComponentHost;
import com.bratezo.android.journalApp.utils.StartActivityForResultHelper;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.error.AppErrorCode;

/**
 * A screen (not a tab) that hosts an article component.
 */
public abstract class BaseArticleComponentHostFragment extends JournalFragment
        implements ArticleComponentHost, StartActivityForResultHelper {

    @Override
    public void onSaveArticleNoInternetConnection(final ArticleMO article) {
        // The article argument is not read; every such case gets the same alert.
        mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
    }

    @Override
    public StartActivityForResultHelper getStartActivityForResultHelper() {
        return this;
    }
}
