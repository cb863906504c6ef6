package com.bratezo.android.journalApp.controller;

import android.content.Context;

/** Article actions of the article list components. */
public class ArticleController {

    protected final Context context;

    public ArticleController(Context context) {
        this.context = context;
    }
}
