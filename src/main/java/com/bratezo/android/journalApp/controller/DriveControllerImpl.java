/*
 * Implements the DriveController lifecycle and connection calls: onCreate, onDestroy, connect and
 * disconnect each write one debug log line and do nothing else. Ten collaborators are held as
 * protected fields. They can be filled by field injection or all at once through inject, and no
 * method here depends on which of the two was used.
 */
package com.bratezo.android.journalApp.controller;

import android.app.Activity;
import android.util.Log;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/**
 * The Google Drive connection (backup/sync). It connects to no Drive service, so the lifecycle only logs.
 */
public class DriveControllerImpl implements DriveController {

    /**
     * Log tag built from the simple class name, so every message here is tagged with the class
     * name without a hard-coded string.
     */
    private static final String TAG = DriveControllerImpl.class.getSimpleName();

    @Inject
    protected Theme theme;
    @Inject
    protected Settings settings;
    @Inject
    protected JournalService journalService;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected IssueService issueService;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected Environment environment;

    /**
     * Second way to fill the collaborators besides field injection. It assigns all ten together,
     * replacing whatever injection put there. Arguments are stored as given, nulls included, and
     * nothing is checked.
     */
    public void inject(Theme theme, Settings settings, JournalService journalService, ArticleService articleService,
                       IssueService issueService, SpecialSectionService specialSectionService,
                       HomePageService homePageService, NotificationCenter notificationCenter,
                       ImportManager importManager, Environment environment) {
        this.theme = theme;
        this.settings = settings;
        this.journalService = journalService;
        this.articleService = articleService;
        this.issueService = issueService;
        this.specialSectionService = specialSectionService;
        this.homePageService = homePageService;
        this.notificationCenter = notificationCenter;
        this.importManager = importManager;
        this.environment = environment;
    }

    /**
     * The activity is only received here; no reference to it is kept, so nothing outlives the
     * activity through this object.
     */
    @Override
    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
    }

    /**
     * No connection is attempted and no result or callback reaches the caller; disconnect below
     * likewise only logs.
     */
    @Override
    public void connect() {
        Log.d(TAG, "connect(): no Drive service");
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "disconnect()");
    }
}
