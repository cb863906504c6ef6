package com.bratezo.android.journalApp.fragment.settings;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;

/** Checks or redeems an access code for the settings. Not written yet. */
public class AccessCodeChecker {

    public AccessCodeChecker(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
