package com.bratezo.android.journalApp.adapter;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;

/** The adapter of the reference list in the article viewer. Not written yet. */
public class ReferencesAdapter {

    public ReferencesAdapter(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
