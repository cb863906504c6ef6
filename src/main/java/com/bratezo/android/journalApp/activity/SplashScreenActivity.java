package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.error.ErrorButton;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import javax.inject.Inject;

/** The launcher: brings the journal list and the theme from the server, then opens MainActivity. */
public class SplashScreenActivity extends Activity {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    @Inject
    protected UpdateManager updateManager;
    @Inject
    protected JournalService journalService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected ErrorManager errorManager;

    private final NotificationProcessor journalListLoaded = params -> openMainActivity();
    private final NotificationProcessor journalListError = params -> {
        if (journalService.countOf() > 0) {
            openMainActivity();
        } else {
            errorManager.alertWithErrorCode(this, AppErrorCode.NO_CONNECTION_AVAILABLE,
                    ErrorButton.withTitleAndListener(getString(R.string.retry), this::update));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        setContentView(R.layout.splash_screen);
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), journalListLoaded);
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_NOT_MODIFIED.getEventName(), journalListLoaded);
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_ERROR.getEventName(), journalListError);
        if (getIntent().getBooleanExtra("fromNotification", false) && journalService.countOf() > 0) {
            // the push receiver updates what its action needs once MainActivity is shown
            openMainActivity();
        } else {
            update();
        }
    }

    @Override
    protected void onDestroy() {
        unsubscribe();
        super.onDestroy();
    }

    private void unsubscribe() {
        notificationCenter.unSubscribeFromNotification(journalListLoaded);
        notificationCenter.unSubscribeFromNotification(journalListError);
    }

    /**
     * The first download, as the hourly update does it: the journal list and the theme first, then the society's and
     * every journal's feeds in the background; the journal list decides when to go on (the theme only reports success).
     */
    private void update() {
        Log.d(TAG, "update()");
        updateManager.updateHomePageFeeds();
        updateManager.updateFeeds();
    }

    private void openMainActivity() {
        unsubscribe();
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
