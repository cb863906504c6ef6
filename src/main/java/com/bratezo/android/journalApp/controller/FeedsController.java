package com.bratezo.android.journalApp.controller;

import android.content.Context;

/** RSS feed helper of the society home and feed components. */
public class FeedsController {

    protected final Context context;

    public FeedsController(Context context) {
        this.context = context;
    }
}
