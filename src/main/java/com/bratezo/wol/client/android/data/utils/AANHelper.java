/*
 * Analytics facade for screens and user actions: each public method turns its event into a short
 * text ("screen: ..." or "action: ..." plus any DOI, query or day count) and passes it to track,
 * which writes it to the debug log under the class tag. The injected fields are filled by the
 * injector or by inject().
 */
package com.bratezo.wol.client.android.data.utils;

import android.content.Context;

import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** App analytics facade: every track call is only logged. */
public class AANHelper {
    private static final String TAG = AANHelper.class.getSimpleName();

    @Inject
    Context context;
    @Inject
    Theme mTheme;
    @Inject
    Environment mEnvironment;
    @Inject
    Settings mSettings;
    @Inject
    IssueService mIssueService;
    @Inject
    ArticleService mArticleService;
    @Inject
    DownloadManager downloadManager;

    /**
     * Assigns all seven injected fields in one call, for use without the injector.
     */
    public void inject(Context context, Theme theme, Environment environment, Settings settings,
                       IssueService issueService, ArticleService articleService, DownloadManager downloadManager) {
        this.context = context;
        this.mTheme = theme;
        this.mEnvironment = environment;
        this.mSettings = settings;
        this.mIssueService = issueService;
        this.mArticleService = articleService;
        this.downloadManager = downloadManager;
    }

    /**
     * Single sink for every track method, so changing how events are recorded here changes all of
     * them.
     */
    private void track(final String what) {
        Logger.d(TAG, what);
    }

    public void trackEarlyViewScreen() {
        track("screen: early view");
    }

    public void trackAcceptedArticlesScreen() {
        track("screen: accepted articles");
    }

    public void trackIssuesListScreen() {
        track("screen: issues");
    }

    public void trackVirtualIssuesListScreen() {
        track("screen: virtual issues");
    }

    public void trackSpecialSectionsScreen() {
        track("screen: special sections");
    }

    public void trackSavedArticlesScreen() {
        track("screen: saved articles");
    }

    public void trackSettingsScreen() {
        track("screen: settings");
    }

    public void trackJournalInfoScreen() {
        track("screen: journal info");
    }

    public void trackJournalsScreen() {
        track("screen: journals");
    }

    /**
     * The DOI is appended as given, e.g. "10.1000/x" logs "action: cancel issue download
     * 10.1000/x".
     */
    public void trackActionCancelIssueDownload(final String issueDoi) {
        track("action: cancel issue download " + issueDoi);
    }

    public void trackActionDeleteIssue(final String issueDoi) {
        track("action: delete issue " + issueDoi);
    }

    /**
     * The query text is appended unchanged, spaces included.
     */
    public void trackActionGlobalSearchResultsPage(final String query) {
        track("action: global search results " + query);
    }

    public void trackActionRestoreAllPurchases() {
        track("action: restore all purchases");
    }

    /**
     * Logs the count as passed, e.g. 3 gives "subscription expiration warning: 3 days"; zero or
     * negative values are not filtered.
     */
    public void trackSubscriptionExpirationWarning(final int daysToExpire) {
        track("subscription expiration warning: " + daysToExpire + " days");
    }
}
