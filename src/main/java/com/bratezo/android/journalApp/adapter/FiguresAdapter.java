package com.bratezo.android.journalApp.adapter;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;

/** The adapter of the figure list in the article viewer. Not written yet. */
public class FiguresAdapter {

    public FiguresAdapter(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
