package com.bratezo.android.journalApp.adapter;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;

/** The adapter of the article-info list in the article viewer. Not written yet. */
public class ArticleInfoAdapter {

    public ArticleInfoAdapter(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
