package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratezo.android.journalApp.MainApplication;

/**
 * Only JasAppComponent names it and nothing starts it: a special section's articles show in MainActivity, as
 * SpecialSectionArticlesFragment over the tabs (SocietyNavigationPanel.setupSpecialSectionArticles is MainActivity's panel).
 */
public class SpecialSectionArticlesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is all it does: it sets no content view.
        MainApplication.get(this).getAppComponent().inject(this);
    }
}
