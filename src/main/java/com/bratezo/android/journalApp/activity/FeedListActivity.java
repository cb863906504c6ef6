package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratezo.android.journalApp.MainApplication;

/** A screen of the society feed list; nothing in the app opens it (FeedListViewerFragment shows a feed's list). */
public class FeedListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
    }
}
