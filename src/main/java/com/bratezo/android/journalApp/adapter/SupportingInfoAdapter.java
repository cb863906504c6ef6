package com.bratezo.android.journalApp.adapter;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;

/** The adapter of the supporting-information list in the article viewer. Not written yet. */
public class SupportingInfoAdapter {

    public SupportingInfoAdapter(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
