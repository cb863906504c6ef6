package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;

/**
 * The promo shown once after a sponsored sign-in, a line saying the access is sponsored; JournalSummaryFragment starts
 * it only when Settings.getNeedShowSponsoredPromo() is true, and nothing sets that flag.
 */
public class SponsoredPromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        TextView view = new TextView(this);
        view.setText(R.string.sponsored_access);
        setContentView(view);
    }
}
