package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratezo.android.journalApp.MainApplication;

/** The society feed list. Not written yet. */
public class FeedListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
    }
}
