/*
 * Callbacks that a screen hosting an article component provides: context and activity access,
 * render start and finish signals, visibility, a hook for saving while offline, and a helper for
 * starting activities for a result.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.Context;

import com.bratezo.android.journalApp.utils.StartActivityForResultHelper;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

public interface ArticleComponentHost {
    Context getContext();

    Activity getActivity();

    void onRenderStarted();

    void onRenderCompleted();

    boolean isVisible();

    void onSaveArticleNoInternetConnection(ArticleMO article);

    StartActivityForResultHelper getStartActivityForResultHelper();
}
