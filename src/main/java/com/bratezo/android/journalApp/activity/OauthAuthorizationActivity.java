package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratezo.android.journalApp.MainApplication;

/**
 * The target of an OAuth sign-in redirect; nothing in the app opens it (TPSLoginFragment signs in to a society site).
 */
public class OauthAuthorizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
    }
}
