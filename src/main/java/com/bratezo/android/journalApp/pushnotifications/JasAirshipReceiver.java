/*
 * Handles Airship push callbacks for the journal app and turns a tapped notification into one
 * pending navigation action. onNotificationOpened reads the push bundle into identifier fields and
 * picks a NotificationType. proccedAction then walks a chain of existence checks for that type. A
 * check that finds local data missing starts an ImportManager refresh, subscribes listeners to its
 * NotificationCenter events and returns false, which stops the walk. The matching success event
 * reruns the walk, while not-modified, error or still-missing data calls resetAction. A complete
 * walk posts one PUSH_NOTIFICATION_OPEN_* event carrying the identifiers.
 */
package com.bratezo.android.journalApp.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;
import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.activity.SplashScreenActivity;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * A receiver for JAS specific service event
 */
public class JasAirshipReceiver extends AirshipReceiver {

    /**
     * Log tag built once: getSimpleName() yields "JasAirshipReceiver", so the value is "UALib:
     * JasAirshipReceiver.PushNotification".
     */
    private static final String TAG = "UALib: " + JasAirshipReceiver.class.getSimpleName() + ".PushNotification";
    /**
     * The injected collaborators stay null until the first onReceive call runs the component
     * injection. onReceive injects before it calls super.onReceive, so the callbacks further down
     * can use them.
     */
    @Inject
    protected WebController webController;
    @Inject
    protected Settings settings;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected ArticleController articleController;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected JournalService journalService;
    @Inject
    protected IssueService issueService;
    @Inject
    protected VirtualIssueService virtualIssueService;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected SpecialSectionService specialSectionService;
    /**
     * Context from the first broadcast. While it is null, injection has not happened yet, which is
     * what onReceive tests. onNotificationOpened later uses its application context to start the
     * splash screen.
     */
    private Context mContext = null;
    /**
     * Pending action chosen in onNotificationOpened. NONE means nothing is pending; any other
     * value makes onNotificationOpened skip new taps. APS and URL need no journal. Every JOURNAL_*
     * value needs mJournalDoi plus the identifier its name refers to, and the *_ARTICLE values
     * also need mArticleDoi.
     */
    public enum NotificationType {
        NONE,
        APS,
        URL,
        JOURNAL,
        JOURNAL_ISSUE,
        JOURNAL_VIRTUAL_ISSUE,
        JOURNAL_SPECIAL_SECTION,
        JOURNAL_EARLY_VIEW,
        JOURNAL_ACCEPTED_ARTICLES,
        JOURNAL_EARLY_VIEW_ARTICLE,
        JOURNAL_ACCEPTED_ARTICLES_ARTICLE,
        JOURNAL_ISSUE_ARTICLE,
        JOURNAL_VIRTUAL_ISSUE_ARTICLE,
        JOURNAL_SPECIAL_SECTION_LIST,
        JOURNAL_SPECIAL_SECTION_ARTICLE
    }

    /**
     * One-shot listener for MAIN_ACTIVITY_IS_SHOWN, subscribed only when a tap arrives while the
     * main activity is hidden and the splash screen is being started.
     */
    private final NotificationProcessor mainActivityIsShownProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "mainActivityIsShownProcessor");
            // Removing itself before acting means a later showing of the main activity cannot
            // rerun the same action.
            notificationCenter.unSubscribeFromNotification(mainActivityIsShownProcessor);
            // If the activity is still reported hidden, the action is dropped by setting NONE
            // without running it. Only the type is cleared here; flags and refresh listeners are
            // left unchanged.
            if (!MainApplication.isMainActivityVisible()) {
                mNotificationType = NotificationType.NONE;
            } else {
                proccedAction();
            }
        }
    };
    /**
     * Success listener for the journal list refresh started by updateJournalList. Unlike the
     * per-journal listeners below, it compares no identifier, because the journal list does not
     * belong to a single journal.
     */
    private final NotificationProcessor journalListUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "journalListUpdateSuccessProcessor");
            // Setting the flag before the rerun makes journalExists take its after-update branch.
            // A journal that is still missing then drops the action instead of starting a second
            // refresh.
            mAfterUpdateJournalList = true;
            // Only this group's three listeners are removed; listeners for other refreshes stay
            // subscribed.
            unSubscribeJournalListUpdate();
            // Reruns the whole chain from journalExists. Checks that passed before pass again
            // against local data, so the walk reaches the point where it stopped.
            proccedActionAfterUpdate();
        }
    };
    /**
     * Not-modified means the refresh brought nothing new, so a missing journal will not appear.
     * resetAction drops the action, and it also clears the flag set just before.
     */
    private final NotificationProcessor journalListUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "journalListUpdateNotModifiedProcessor");
            mAfterUpdateJournalList = true;
            resetAction();
        }
    };
    /**
     * A failed journal list refresh is handled like not-modified: the pending action is dropped
     * and every refresh listener is removed.
     */
    private final NotificationProcessor journalListUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "journalListUpdateErrorProcessor");
            mAfterUpdateJournalList = true;
            resetAction();
        }
    };

    /**
     * Success listener for an issue list refresh. The journal DOI in the event parameters must
     * equal mJournalDoi. Events for other journals are ignored, and the listener stays subscribed
     * until the matching journal's event arrives.
     */
    private final NotificationProcessor issueListUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueListUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateIssueList = true;
                // Unsubscribing before the rerun keeps this listener from reacting to a later
                // issue list event while the chain continues.
                unSubscribeIssueListUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * A not-modified issue list for the stored journal drops the action; events for other journals
     * are ignored.
     */
    private final NotificationProcessor issueListUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueListUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateIssueList = true;
                resetAction();
            }
        }
    };
    /**
     * An issue list error for the stored journal drops the pending action and removes all refresh
     * listeners.
     */
    private final NotificationProcessor issueListUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueListUpdateErrorProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateIssueList = true;
                resetAction();
            }
        }
    };
    /**
     * Same protocol as the issue list listeners, for virtual issue lists. Only an event for
     * mJournalDoi sets mAfterUpdateVirtualIssueList and reruns the chain.
     */
    private final NotificationProcessor virtualIssueListUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueListUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateVirtualIssueList = true;
                unSubscribeVirtualIssueListUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified virtual issue list for the stored journal ends the action through resetAction.
     */
    private final NotificationProcessor virtualIssueListUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueListUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateVirtualIssueList = true;
                resetAction();
            }
        }
    };
    /**
     * Virtual issue list error for the stored journal ends the action through resetAction.
     */
    private final NotificationProcessor virtualIssueListUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueListUpdateErrorProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateVirtualIssueList = true;
                resetAction();
            }
        }
    };
    /**
     * Success listener for the early view feed refresh. After the rerun, earlyViewExists rechecks
     * the stored journal's early view flag in after-update mode.
     */
    private final NotificationProcessor earlyViewUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "earlyViewUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateEarlyView = true;
                unSubscribeEarlyViewUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified early view feed for the stored journal drops the action.
     */
    private final NotificationProcessor earlyViewUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "earlyViewUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateEarlyView = true;
                resetAction();
            }
        }
    };
    /**
     * Early view feed error for the stored journal drops the action.
     */
    private final NotificationProcessor earlyViewUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "earlyViewUpdateErrorProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateEarlyView = true;
                resetAction();
            }
        }
    };

    /**
     * Success listener for the special section list refresh, matched on mJournalDoi. The rerun
     * lets specialSectionListExists recheck the journal's special-section flag.
     */
    private final NotificationProcessor specialSectionListUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionListUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSectionList = true;
                unSubscribeSpecialSectionListUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified special section list for the stored journal drops the action.
     */
    private final NotificationProcessor specialSectionListUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionListUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSectionList = true;
                resetAction();
            }
        }
    };
    /**
     * Special section list error for the stored journal drops the action.
     */
    private final NotificationProcessor specialSectionListUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionListUpdateErrorProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSectionList = true;
                resetAction();
            }
        }
    };
    /**
     * Success listener for the accepted articles feed refresh, matched on mJournalDoi. The rerun
     * rechecks the journal's accepted-articles flag.
     */
    private final NotificationProcessor acceptedArticleUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "acceptedArticleUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateAcceptedArticles = true;
                unSubscribeAcceptedArticleUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified accepted articles feed for the stored journal drops the action.
     */
    private final NotificationProcessor acceptedArticleUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "acceptedArticleUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateAcceptedArticles = true;
                resetAction();
            }
        }
    };
    /**
     * Accepted articles feed error for the stored journal drops the action.
     */
    private final NotificationProcessor acceptedArticleUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "acceptedArticleUpdateErrorProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateAcceptedArticles = true;
                resetAction();
            }
        }
    };

    /**
     * Issue table-of-contents refresh success. The match uses the issue DOI, and both DOI objects
     * are compared through their getValue() strings. A DOI built separately from the same text
     * therefore matches.
     */
    private final NotificationProcessor issueTocUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueTocUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI issueDoi = paramsReader.getIssueDoi();
            if (issueDoi.getValue().equals(mIssueDoi.getValue())) {
                mAfterUpdateIssueToc = true;
                unSubscribeIssueTocUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified issue contents for the stored issue drops the action, since an empty contents
     * list will not fill.
     */
    private final NotificationProcessor issueTocUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueTocUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI issueDoi = paramsReader.getIssueDoi();
            if (issueDoi.getValue().equals(mIssueDoi.getValue())) {
                mAfterUpdateIssueToc = true;
                resetAction();
            }
        }
    };
    /**
     * The log line reads mIssueDoi before the event is examined. The action is dropped only when
     * the event's issue DOI string equals the stored one.
     */
    private final NotificationProcessor issueTocUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "issueTocUpdateErrorProcessor: after update issueToc with doi '" + mIssueDoi.getValue() + "' was error.");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI issueDoi = paramsReader.getIssueDoi();
            if (issueDoi.getValue().equals(mIssueDoi.getValue())) {
                mAfterUpdateIssueToc = true;
                resetAction();
            }
        }
    };
    /**
     * Virtual issue contents refresh success, matched on the getValue() strings of
     * mVirtualIssueDoi and the event's virtual issue DOI.
     */
    private final NotificationProcessor virtualIssueTocUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueTocUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI virtualIssueDoi = paramsReader.getVirtualIssueDoi();
            if (virtualIssueDoi.getValue().equals(mVirtualIssueDoi.getValue())) {
                mAfterUpdateVirtualIssueToc = true;
                unSubscribeVirtualIssueTocUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Not-modified virtual issue contents for the stored virtual issue drops the action.
     */
    private final NotificationProcessor virtualIssueTocUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueTocUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI virtualIssueDoi = paramsReader.getVirtualIssueDoi();
            if (virtualIssueDoi.getValue().equals(mVirtualIssueDoi.getValue())) {
                mAfterUpdateVirtualIssueToc = true;
                resetAction();
            }
        }
    };
    /**
     * Virtual issue contents error for the stored virtual issue drops the action.
     */
    private final NotificationProcessor virtualIssueTocUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueTocUpdateErrorProcessor: after update issueToc with doi '" + mVirtualIssueDoi.getValue() + "' was error.");
            ParamsReader paramsReader = new ParamsReader(params);
            DOI virtualIssueDoi = paramsReader.getVirtualIssueDoi();
            if (virtualIssueDoi.getValue().equals(mVirtualIssueDoi.getValue())) {
                mAfterUpdateVirtualIssueToc = true;
                resetAction();
            }
        }
    };
    /**
     * Special section refresh success, matched on the section id string. This group listens on the
     * SPECIAL_SECTION_FEED_* events, which the contents group below also uses. Which group reacts
     * depends on which subscribe method ran.
     */
    private final NotificationProcessor specialSectionUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String specialSectionId = paramsReader.getSpecialSectionId();
            if (specialSectionId.equals(mSpecialSectionId)) {
                mAfterUpdateSpecialSection = true;
                unSubscribeSpecialSectionUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * The not-modified and error listeners of this group match on mJournalDoi, not on the section
     * id. Any such event carrying the stored journal drops the action.
     */
    private final NotificationProcessor specialSectionUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSection = true;
                resetAction();
            }
        }
    };
    /**
     * The log line names mSpecialSectionId; the decision to drop the action depends on the event's
     * journal DOI.
     */
    private final NotificationProcessor specialSectionUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionUpdateErrorProcessor: after update issueToc with doi '" + mSpecialSectionId + "' was error.");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSection = true;
                resetAction();
            }
        }
    };

    /**
     * Special section contents refresh success, matched on the section id. The rerun lets
     * specialSectionTocExists recheck the section's article collection in after-update mode.
     */
    private final NotificationProcessor specialSectionTocUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionTocUpdateSuccessProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String specialSectionId = paramsReader.getSpecialSectionId();
            if (specialSectionId.equals(mSpecialSectionId)) {
                mAfterUpdateSpecialSectionToc = true;
                unSubscribeSpecialSectionTocUpdate();
                proccedActionAfterUpdate();
            }
        }
    };
    /**
     * Like the section group, the contents not-modified and error listeners match on mJournalDoi.
     */
    private final NotificationProcessor specialSectionTocUpdateNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionTocUpdateNotModifiedProcessor");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSectionToc = true;
                resetAction();
            }
        }
    };
    /**
     * Contents error for the stored journal drops the action.
     */
    private final NotificationProcessor specialSectionTocUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "specialSectionTocUpdateErrorProcessor: after update issueToc with doi '" + mSpecialSectionId + "' was error.");
            ParamsReader paramsReader = new ParamsReader(params);
            String journalDoi = paramsReader.getJournalDoi();
            if (journalDoi.equals(mJournalDoi)) {
                mAfterUpdateSpecialSectionToc = true;
                resetAction();
            }
        }
    };
    /**
     * Current pending action. onNotificationOpened sets it and resetAction returns it to NONE;
     * proccedAction reads it but never changes it.
     */
    private NotificationType mNotificationType = NotificationType.NONE;
    /**
     * The identifiers keep the values from the last accepted tap, because onNotificationOpened
     * only overwrites the ones present in the bundle. Each notification type reads only the fields
     * that its own branch in onNotificationOpened has just set.
     */
    private String mJournalDoi;
    private DOI mIssueDoi;
    private DOI mVirtualIssueDoi;
    private String mSpecialSectionId;
    /**
     * After-update flags, one per refreshable target. When false, the next check of that target
     * may start a refresh. When true, a refresh has finished, so missing data drops the action.
     * Each *Exists method clears its flag after a successful check, and resetAction clears all
     * ten.
     */
    private boolean mAfterUpdateAcceptedArticles;
    private boolean mAfterUpdateEarlyView;
    private boolean mAfterUpdateIssueList;
    private boolean mAfterUpdateJournalList;
    private boolean mAfterUpdateVirtualIssueList;
    private boolean mAfterUpdateSpecialSectionList;
    private boolean mAfterUpdateIssueToc;
    private boolean mAfterUpdateVirtualIssueToc;
    private boolean mAfterUpdateSpecialSectionToc;
    private boolean mAfterUpdateSpecialSection;
    /**
     * Set only for the *_ARTICLE types, and read only by articleExists and the article open
     * methods.
     */
    private DOI mArticleDoi;
    /**
     * Set only for the URL type; after normalisation in onNotificationOpened it always begins with
     * "http".
     */
    private String mUrl;

    /**
     * Actions after target is updated
     */
    private void proccedActionAfterUpdate() {
        // Entry point used by every success listener after a refresh. It delegates to
        // proccedAction, so the chain always restarts from the journal check.
        proccedAction();
    }

    /**
     * Action for current notification
     */
    private void proccedAction() {
        Logger.i(TAG, "proccedAction(): NotificationType = " + mNotificationType.name());

        // Each case joins checks with &&, so evaluation stops at the first false. A false check
        // has either started a refresh, whose success listener calls back in, or already called
        // resetAction. Parents come before children: journal, then container, then its contents,
        // then article. A refresh is therefore requested only once its parent exists locally.
        switch (mNotificationType) {
            case APS:
                // APS only refreshes the journal list. No listener is subscribed, so nothing runs
                // when that refresh finishes.
                importManager.updateJournalList();
                break;
            case URL:
                // URL needs no local data and is handed straight to WebController.
                webController.openUrlInternal(mUrl);
                break;
            case JOURNAL:
                // JOURNAL needs only the journal to be stored locally.
                if (journalExists()) openJournal();
                break;
            case JOURNAL_ISSUE:
                // Issue notifications need the issue in the local issue list. A miss refreshes the
                // issue list for mJournalDoi.
                if (journalExists() && issueExists()) openIssue();
                break;
            case JOURNAL_VIRTUAL_ISSUE:
                // Virtual issue notifications need the virtual issue in the local virtual issue
                // list. A miss refreshes that list for mJournalDoi.
                if (journalExists() && virtualIssueExists()) openVirtualIssue();
                break;
            case JOURNAL_EARLY_VIEW:
                // Here "exists" means the stored journal's early view flag is set. A false flag
                // triggers an early view feed refresh before the action is given up.
                if (journalExists() && earlyViewExists()) openEarlyView();
                break;
            case JOURNAL_ACCEPTED_ARTICLES:
                // Here "exists" means the stored journal's accepted-articles flag is set. A false
                // flag triggers an accepted articles feed refresh before the action is given up.
                if (journalExists() && acceptedArticlesExists()) openAcceptedArticles();
                break;
            case JOURNAL_SPECIAL_SECTION_LIST:
                // Here "exists" means the stored journal's special-section flag is set.
                if (journalExists() && specialSectionListExists()) openSpecialSectionList();
                break;

            case JOURNAL_SPECIAL_SECTION:
                // The special-section flag is checked before the section lookup, so a journal
                // without special sections never asks for a single section.
                if (journalExists() && specialSectionListExists() && specialSectionExists()) openSpecialSection();
                break;
            case JOURNAL_ISSUE_ARTICLE:
                // Example: a tap carrying journal, issue and article identifiers, where the issue
                // contents list is empty. Journal and issue pass, then issueTocExists subscribes
                // and calls updateIssuesTOC and returns false. Once the ISSUE_TOC_UPDATE_SUCCESS
                // event for that issue arrives, the chain reruns and reaches articleExists.
                if (journalExists() && issueExists() && issueTocExists() && articleExists()) openIssueArticle();
                break;
            case JOURNAL_VIRTUAL_ISSUE_ARTICLE:
                // The article is looked up only after the virtual issue's contents list is
                // non-empty, after a refresh when needed.
                if (journalExists() && virtualIssueExists() && virtualIssueTocExists() && articleExists())
                    openVirtualIssueArticle();
                break;
            case JOURNAL_SPECIAL_SECTION_ARTICLE:
                // This is the longest chain: journal flag, section, section contents, then
                // article. A refresh started at any of the first four steps resumes here from the
                // top.
                if (journalExists() && specialSectionListExists() && specialSectionExists() && specialSectionTocExists() && articleExists())
                    openArticleSpecialSection();
                break;
            case JOURNAL_EARLY_VIEW_ARTICLE:
                // Early view articles need only the journal's early view flag before the article
                // lookup; no contents check applies.
                if (journalExists() && earlyViewExists() && articleExists()) openArticleEarlyView();
                break;
            case JOURNAL_ACCEPTED_ARTICLES_ARTICLE:
                // Accepted articles need only the journal's accepted-articles flag before the
                // article lookup.
                if (journalExists() && acceptedArticlesExists() && articleExists()) openArticleAccepted();
                break;
            // NONE ends up here and does nothing. That happens when a tap was skipped as invalid
            // but the splash screen still led to mainActivityIsShownProcessor.
            default:
                break;
        }
    }

    /**
     * Every update* method subscribes before it starts the import. Listeners therefore exist
     * before ImportManager can post a completion event for that import.
     */
    private void updateJournalList() {
        subscribeJournalListUpdate();
        importManager.updateJournalList();
    }

    /**
     * The issue list refresh is scoped to mJournalDoi, matching the journal test in the issue list
     * listeners.
     */
    private void updateIssueList() {
        subscribeIssueListUpdate();
        importManager.updateIssueListWithJournalDOI(mJournalDoi);
    }

    private void updateVirtualIssueList() {
        subscribeVirtualIssueListUpdate();
        importManager.updateVirtualIssueListWithJournalDOI(mJournalDoi);
    }

    private void updateEarlyView() {
        subscribeEarlyViewUpdate();
        importManager.updateEarlyViewFeedWithJournalDOI(mJournalDoi);
    }

    private void updateAcceptedArticles() {
        subscribeAcceptedArticleUpdate();
        importManager.updateAcceptedArticleFeedWithJournalDOI(mJournalDoi);
    }

    private void updateSpecialSectionList() {
        subscribeSpecialSectionListUpdate();
        importManager.updateSpecialSectionListWithJournalDOI(mJournalDoi);
    }

    /**
     * Uses the same ImportManager call as updateSpecialSectionToc. The two differ only in which
     * listener group they subscribe, and that decides which after-update flag the completion sets.
     */
    private void updateSpecialSection() {
        subscribeSpecialSectionUpdate();
        importManager.updateSpecialSection(mSpecialSectionId);
    }

    /**
     * The issue contents refresh is keyed by mIssueDoi, which the contents listeners compare by
     * string value.
     */
    private void updateIssueToc() {
        subscribeIssueTocUpdate();
        importManager.updateIssuesTOC(mIssueDoi);
    }

    private void updateVirtualIssueToc() {
        subscribeVirtualIssueTocUpdate();
        importManager.updateVirtualIssuesTOC(mVirtualIssueDoi);
    }

    /**
     * Refreshes the whole special section by id and listens with the contents group.
     * specialSectionTocExists can then recheck the section's article collection.
     */
    private void updateSpecialSectionToc() {
        subscribeSpecialSectionTocUpdate();
        importManager.updateSpecialSection(mSpecialSectionId);
    }

    /**
     * Two-mode check that every chain starts with. When no refresh has finished, a miss starts one
     * and returns false. After a refresh, a miss calls resetAction. Example: unknown journal,
     * first pass starts updateJournalList and returns false. JOURNAL_LIST_UPDATED sets the flag
     * and reruns; still unknown, so the action is dropped.
     */
    private boolean journalExists() {
        if (!mAfterUpdateJournalList) {
            if (checkJournal()) {
                Logger.d(TAG, "journalExists(): found");
                // The flag is already false on this branch, so it stays at its default.
                mAfterUpdateJournalList = false;
                return true;
            } else {
                Logger.i(TAG, "journalExists(): need update");
                updateJournalList();
                return false;
            }
        } else {
            if (checkJournal()) {
                Logger.d(TAG, "journalExists(): after update found");
                // Clearing the flag after a hit matters because the same receiver may handle later
                // actions. A stale true would make a future miss drop the action instead of
                // refreshing.
                mAfterUpdateJournalList = false; // set default flag
                return true;
            } else {
                Logger.i(TAG, "journalExists(): after update NOT found");
                // resetAction sets NONE and removes every listener, so the && chain stops here and
                // nothing is opened.
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same two-mode protocol as journalExists, for the issue in the local issue list. mIssueDoi
     * must be set, which holds for every type that reaches this check.
     */
    private boolean issueExists() {
        if (!mAfterUpdateIssueList) { // first call
            if (checkIssue()) {
                Logger.d(TAG, "issueExists(): found issue = " + mIssueDoi.getValue());
                mAfterUpdateIssueList = false;
                return true;
            } else {
                Logger.i(TAG, "issueExists(): need update issue = " + mIssueDoi.getValue());
                updateIssueList();
                return false;
            }
        } else {
            if (checkIssue()) {
                Logger.d(TAG, "issueExists(): after update found issue = " + mIssueDoi.getValue());
                mAfterUpdateIssueList = false; // set default flag
                return true;
            } else {
                Logger.i(TAG, "issueExists(): after update NOT found issue = " + mIssueDoi.getValue());
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same protocol for the issue's contents. A miss refreshes the contents of mIssueDoi, and
     * success is matched by issue DOI string.
     */
    private boolean issueTocExists() {
        if (!mAfterUpdateIssueToc) { // first call
            if (checkIssueToc()) {
                Logger.d(TAG, "issueTocExists(): found issueToc = " + mIssueDoi.getValue());
                mAfterUpdateIssueToc = false;
                return true;
            } else {
                Logger.i(TAG, "issueTocExists(): need update issueToc = " + mIssueDoi.getValue());
                updateIssueToc();
                return false;
            }
        } else {
            if (checkIssueToc()) {
                Logger.d(TAG, "issueTocExists(): after update found issueToc = " + mIssueDoi.getValue());
                mAfterUpdateIssueToc = false; // set default flag
                return true;
            } else {
                Logger.i(TAG, "issueTocExists(): after update NOT found issueToc = " + mIssueDoi.getValue());
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same protocol for the virtual issue, using the virtual issue list refresh for mJournalDoi.
     */
    private boolean virtualIssueExists() {
        if (!mAfterUpdateVirtualIssueList) { // first call
            if (checkVirtualIssue()) {
                Logger.d(TAG, "virtualIssueExists(): found virtualIssue = " + mVirtualIssueDoi.getValue());
                mAfterUpdateVirtualIssueList = false;
                return true;
            } else {
                Logger.i(TAG, "virtualIssueExists(): need update virtualIssue = " + mVirtualIssueDoi.getValue());
                updateVirtualIssueList();
                return false;
            }
        } else {
            if (checkVirtualIssue()) {
                Logger.d(TAG, "virtualIssueExists(): after update found virtualIssue = " + mVirtualIssueDoi.getValue());
                mAfterUpdateVirtualIssueList = false; // set default flag
                return true;
            } else {
                Logger.i(TAG, "virtualIssueExists(): after update NOT found virtualIssue = " + mVirtualIssueDoi.getValue());
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same protocol for the virtual issue contents. The log messages carry the virtualIssueExists
     * prefix, so search for that text when reading logs.
     */
    private boolean virtualIssueTocExists() {
		if (!mAfterUpdateVirtualIssueToc) { // first call
			if (checkVirtualIssueToc()) {
				Logger.d(TAG, "virtualIssueExists(): found virtualIssueToc = " + mVirtualIssueDoi.getValue());
				mAfterUpdateVirtualIssueToc = false;
				return true;
			} else {
				Logger.i(TAG, "virtualIssueExists(): need update virtualIssueToc = " + mVirtualIssueDoi.getValue());
				updateVirtualIssueToc();
				return false;
			}
		} else {
			if (checkVirtualIssueToc()) {
				Logger.d(TAG, "virtualIssueExists(): after update found virtualIssueToc = " + mVirtualIssueDoi.getValue());
				mAfterUpdateVirtualIssueToc = false; // set default flag
				return true;
			} else {
				Logger.i(TAG, "virtualIssueExists(): after update NOT found virtualIssueToc = " + mVirtualIssueDoi.getValue());
				resetAction();
				return false;
			}
		}
	}

    /**
     * Same protocol, but the data tested is the journal's early view flag. A false flag leads to
     * one early view feed refresh, then a recheck of the flag.
     */
    private boolean earlyViewExists() {
        if (!mAfterUpdateEarlyView) { // first call
            if (checkEarlyView()) {
                Logger.d(TAG, "earlyViewExists(): found");
                mAfterUpdateEarlyView = false;
                return true;
            } else {
                Logger.i(TAG, "earlyViewExists(): need update");
                updateEarlyView();
                return false;
            }
        } else {
            if (checkEarlyView()) {
                Logger.d(TAG, "earlyViewExists(): after update found");
                mAfterUpdateEarlyView = false;
                return true;
            } else {
                Logger.i(TAG, "earlyViewExists(): after update NOT found");
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same protocol for the journal's accepted-articles flag, with one accepted articles feed
     * refresh allowed.
     */
    private boolean acceptedArticlesExists() {
        if (!mAfterUpdateAcceptedArticles) { // first call
            if (checkAcceptedArticles()) {
                Logger.d(TAG, "acceptedArticlesExists(): found");
                mAfterUpdateAcceptedArticles = false;
                return true;
            } else {
                Logger.i(TAG, "acceptedArticlesExists(): need update");
                updateAcceptedArticles();
                return false;
            }
        } else {
            if (checkAcceptedArticles()) {
                Logger.d(TAG, "acceptedArticlesExists(): after update found");
                mAfterUpdateAcceptedArticles = false;
                return true;
            } else {
                Logger.i(TAG, "acceptedArticlesExists(): after update NOT found");
                resetAction();
                return false;
            }
        }
    }

    /**
     * Same protocol for the journal's special-section flag, with one special section list refresh
     * allowed.
     */
    private boolean specialSectionListExists() {
        if (!mAfterUpdateSpecialSectionList) { // first call
            if (checkSpecialSectionList()) {
                Logger.d(TAG, "specialSectionListExists(): found");
                mAfterUpdateSpecialSectionList = false;
                return true;
            } else {
                Logger.i(TAG, "specialSectionListExists(): need update");
                updateSpecialSectionList();
                return false;
            }
        } else {
            if (checkSpecialSectionList()) {
                Logger.d(TAG, "specialSectionListExists(): after update found");
                mAfterUpdateSpecialSectionList = false;
                return true;
            } else {
                Logger.i(TAG, "specialSectionListExists(): after update NOT found");
                resetAction();
                return false;
            }
        }
    }

	/**
	 * Same protocol for a single section. It needs both the journal flag and a section stored
	 * under mSpecialSectionId, and a miss refreshes that section by id.
	 */
	private boolean specialSectionExists() {
		if (!mAfterUpdateSpecialSection) { // first call
			if (checkSpecialSection()) {
				Logger.d(TAG, "specialSectionExists(): found specialSection = " + mSpecialSectionId);
				mAfterUpdateSpecialSection = false;
				return true;
			} else {
				Logger.i(TAG, "specialSectionExists(): need update specialSection = " + mSpecialSectionId);
				updateSpecialSection();
				return false;
			}
		} else {
			if (checkSpecialSection()) {
				Logger.d(TAG, "specialSectionExists(): after update found specialSection = " + mSpecialSectionId);
				mAfterUpdateSpecialSection = false;
				return true;
			} else {
				Logger.i(TAG, "specialSectionExists(): after update NOT found specialSection = " + mSpecialSectionId);
				resetAction();
				return false;
			}
		}
	}

	/**
	 * Same protocol for the section's article collection. A miss runs the section refresh, and the
	 * result is watched by the contents listener group.
	 */
	private boolean specialSectionTocExists() {
		if (!mAfterUpdateSpecialSectionToc) { // first call
			if (checkSpecialSectionToc()) {
				Logger.d(TAG, "specialSectionTocExists(): found specialSectionToc = " + mSpecialSectionId);
				mAfterUpdateSpecialSectionToc = false;
				return true;
			} else {
				Logger.i(TAG, "specialSectionTocExists(): need update specialSectionToc = " + mSpecialSectionId);
				updateSpecialSectionToc();
				return false;
			}
		} else {
			if (checkSpecialSectionToc()) {
				Logger.d(TAG, "specialSectionTocExists(): after update found specialSectionToc = " + mSpecialSectionId);
				mAfterUpdateSpecialSectionToc = false;
				return true;
			} else {
				Logger.i(TAG, "specialSectionTocExists(): after update NOT found specialSectionToc = " + mSpecialSectionId);
				resetAction();
				return false;
			}
		}
	}

    /**
     * The journal counts as present when getJournal returns without ElementNotFoundException; the
     * returned object itself is not used. A DOI object is built from the stored string on every
     * call.
     */
    private boolean checkJournal() {
        boolean result = false;
        try {
            journalService.getJournal(new DOI(mJournalDoi));
            result = true;
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * The issue counts as present when issueService.getIssue does not throw
     * ElementNotFoundException.
     */
    private boolean checkIssue() {
        boolean result = false;
        try {
            issueService.getIssue(mIssueDoi);
            result = true;
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * The contents count as present only with at least one article. Null or an empty list, for
     * example 0 articles, gives false and leads to a contents refresh.
     */
    private boolean checkIssueToc() {
        boolean result = false;
        List<ArticleMO> articles = articleService.getArticlesForIssueTOC(mIssueDoi);
        if (articles != null && articles.size() > 0) result = true;
        return result;
    }

    private boolean checkVirtualIssueToc() {
		boolean result = false;
		List<ArticleMO> articles = articleService.getArticlesForVirtualIssueTOC(mVirtualIssueDoi);
		if (articles != null && articles.size() > 0) result = true;
		return result;
	}

	/**
	 * The section's contents are its article collection, and a non-empty collection counts as
	 * present. The section is fetched directly by mSpecialSectionId.
	 */
	private boolean checkSpecialSectionToc() {
		boolean result = false;
		SpecialSectionMO specialSectionMO = specialSectionService.getSpecialSectionById(mSpecialSectionId);
		Collection<ArticleMO> articles = specialSectionMO.getArticles();
		if (articles != null && articles.size() > 0) result = true;
		return result;
	}

	/**
	 * The virtual issue counts as present when virtualIssueService.getIssue does not throw
	 * ElementNotFoundException.
	 */
	private boolean checkVirtualIssue() {
        boolean result = false;
        try {
            virtualIssueService.getIssue(mVirtualIssueDoi);
            result = true;
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * The early view test reads the stored journal's isHasEarlyView flag. A missing journal also
     * gives false rather than an exception.
     */
    private boolean checkEarlyView() {
        boolean result = false;
        try {
            JournalMO journalMO = journalService.getJournal(new DOI(mJournalDoi));
            result = journalMO.isHasEarlyView();
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * The accepted-articles test reads the stored journal's isHasAccepted flag, and a missing
     * journal gives false.
     */
    private boolean checkAcceptedArticles() {
        boolean result = false;
        try {
            JournalMO journalMO = journalService.getJournal(new DOI(mJournalDoi));
            result = journalMO.isHasAccepted();
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * The special section list test reads the stored journal's isHasSpecialSection flag, and a
     * missing journal gives false.
     */
    private boolean checkSpecialSectionList() {
        boolean result = false;
        try {
            JournalMO journalMO = journalService.getJournal(new DOI(mJournalDoi));
            result = journalMO.isHasSpecialSection();
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * Needs both the journal's special-section flag and a non-null section for mSpecialSectionId.
     * Because of &&, the section lookup is skipped when the flag is false.
     */
    private boolean checkSpecialSection() {
        boolean result = false;
        try {
            JournalMO journalMO = journalService.getJournal(new DOI(mJournalDoi));
            result = journalMO.isHasSpecialSection() && specialSectionService.getSpecialSectionById(mSpecialSectionId) != null;
        } catch (ElementNotFoundException e) {
        }
        return result;
    }

    /**
     * Looks the article up with getArticleQuietly, where null means absent. Unlike the other
     * checks, this one starts no refresh and calls no resetAction: a false result only stops the
     * chain.
     */
    private boolean articleExists() {
        boolean result;
        ArticleMO articleMO = articleService.getArticleQuietly(mArticleDoi);
        if (articleMO != null) result = true;
        else result = false;
        Logger.d(TAG, "articleExists(): article(" + mArticleDoi.getValue() + ") " + (result ? "found" : "NOT found"));
        return result;
    }

    /**
     * Returns the receiver to idle: type NONE, all ten after-update flags false, and all ten
     * refresh listener groups removed. mainActivityIsShownProcessor is left alone.
     * onNotificationOpened calls this first, so listeners left by an earlier action cannot rerun
     * the chain with new identifiers.
     */
    private void resetAction() {
        mNotificationType = NotificationType.NONE;
        mAfterUpdateJournalList = false;
        mAfterUpdateIssueList = false;
        mAfterUpdateVirtualIssueList = false;
        mAfterUpdateEarlyView = false;
        mAfterUpdateSpecialSectionList = false;
        mAfterUpdateAcceptedArticles = false;
        mAfterUpdateIssueToc = false;
        mAfterUpdateVirtualIssueToc = false;
        mAfterUpdateSpecialSection = false;
        mAfterUpdateSpecialSectionToc = false;
        unSubscribeJournalListUpdate();
        unSubscribeIssueListUpdate();
        unSubscribeVirtualIssueListUpdate();
        unSubscribeIssueTocUpdate();
        unSubscribeVirtualIssueTocUpdate();
        unSubscribeEarlyViewUpdate();
        unSubscribeSpecialSectionListUpdate();
        unSubscribeSpecialSectionUpdate();
        unSubscribeAcceptedArticleUpdate();
        unSubscribeSpecialSectionTocUpdate();
    }

    /**
     * Each subscribe method registers one listener per outcome (updated, not-modified, error).
     * Each refresh therefore ends in exactly one of proccedActionAfterUpdate or resetAction for
     * the matching identifier.
     */
    private void subscribeJournalListUpdate() {
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), journalListUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_NOT_MODIFIED.getEventName(), journalListUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_ERROR.getEventName(), journalListUpdateErrorProcessor);
    }

    /**
     * Each unsubscribe method removes the same three listener objects that its subscribe method
     * registered, matched by reference.
     */
    private void unSubscribeJournalListUpdate() {
        notificationCenter.unSubscribeFromNotification(journalListUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(journalListUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(journalListUpdateErrorProcessor);
    }

    private void subscribeIssueListUpdate() {
        notificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), issueListUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.ISSUE_LIST_NOT_MODIFIED.getEventName(), issueListUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.ISSUE_LIST_ERROR.getEventName(), issueListUpdateErrorProcessor);
    }

    private void unSubscribeIssueListUpdate() {
        notificationCenter.unSubscribeFromNotification(issueListUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(issueListUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(issueListUpdateErrorProcessor);
    }

    private void subscribeVirtualIssueListUpdate() {
        notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), virtualIssueListUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_NOT_MODIFIED.getEventName(), virtualIssueListUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_ERROR.getEventName(), virtualIssueListUpdateErrorProcessor);
    }

    private void unSubscribeVirtualIssueListUpdate() {
        notificationCenter.unSubscribeFromNotification(virtualIssueListUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(virtualIssueListUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(virtualIssueListUpdateErrorProcessor);
    }

    private void subscribeEarlyViewUpdate() {
        notificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), earlyViewUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_NOT_MODIFIED.getEventName(), earlyViewUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_ERROR.getEventName(), earlyViewUpdateErrorProcessor);
    }

    private void unSubscribeEarlyViewUpdate() {
        notificationCenter.unSubscribeFromNotification(earlyViewUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(earlyViewUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(earlyViewUpdateErrorProcessor);
    }

    private void subscribeAcceptedArticleUpdate() {
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), acceptedArticleUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_NOT_MODIFIED.getEventName(), acceptedArticleUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_ERROR.getEventName(), acceptedArticleUpdateErrorProcessor);
    }

    private void unSubscribeAcceptedArticleUpdate() {
        notificationCenter.unSubscribeFromNotification(acceptedArticleUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(acceptedArticleUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(acceptedArticleUpdateErrorProcessor);
    }

    private void subscribeSpecialSectionListUpdate() {
        notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_UPDATED.getEventName(), specialSectionListUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_NOT_MODIFIED.getEventName(), specialSectionListUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_ERROR.getEventName(), specialSectionListUpdateErrorProcessor);
    }

    private void unSubscribeSpecialSectionListUpdate() {
        notificationCenter.unSubscribeFromNotification(specialSectionListUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(specialSectionListUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(specialSectionListUpdateErrorProcessor);
    }

    private void subscribeIssueTocUpdate() {
        notificationCenter.subscribeToNotification(EventList.ISSUE_TOC_UPDATE_SUCCESS.getEventName(), issueTocUpdateSuccessProcessor);
        notificationCenter.subscribeToNotification(EventList.ISSUE_TOC_UPDATE_NOT_MODIFIED.getEventName(), issueTocUpdateNotModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.ISSUE_TOC_UPDATE_ERROR.getEventName(), issueTocUpdateErrorProcessor);
    }

    private void unSubscribeIssueTocUpdate() {
        notificationCenter.unSubscribeFromNotification(issueTocUpdateSuccessProcessor);
        notificationCenter.unSubscribeFromNotification(issueTocUpdateNotModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(issueTocUpdateErrorProcessor);
    }

    private void subscribeVirtualIssueTocUpdate() {
		notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_SUCCESS.getEventName(), virtualIssueTocUpdateSuccessProcessor);
		notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_NOT_MODIFIED.getEventName(), virtualIssueTocUpdateNotModifiedProcessor);
		notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_ERROR.getEventName(), virtualIssueTocUpdateErrorProcessor);
	}

	private void unSubscribeVirtualIssueTocUpdate() {
		notificationCenter.unSubscribeFromNotification(virtualIssueTocUpdateSuccessProcessor);
		notificationCenter.unSubscribeFromNotification(virtualIssueTocUpdateNotModifiedProcessor);
		notificationCenter.unSubscribeFromNotification(virtualIssueTocUpdateErrorProcessor);
	}

	private void subscribeSpecialSectionTocUpdate() {
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(), specialSectionTocUpdateSuccessProcessor);
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_NOT_MODIFIED.getEventName(), specialSectionTocUpdateNotModifiedProcessor);
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_ERROR.getEventName(), specialSectionTocUpdateErrorProcessor);
	}

	private void unSubscribeSpecialSectionTocUpdate() {
		notificationCenter.unSubscribeFromNotification(specialSectionTocUpdateSuccessProcessor);
		notificationCenter.unSubscribeFromNotification(specialSectionTocUpdateNotModifiedProcessor);
		notificationCenter.unSubscribeFromNotification(specialSectionTocUpdateErrorProcessor);
	}

	/**
	 * Registers on the same three SPECIAL_SECTION_FEED_* events as
	 * subscribeSpecialSectionTocUpdate, but with the section group's listeners.
	 */
	private void subscribeSpecialSectionUpdate() {
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(), specialSectionUpdateSuccessProcessor);
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_NOT_MODIFIED.getEventName(), specialSectionUpdateNotModifiedProcessor);
		notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_ERROR.getEventName(), specialSectionUpdateErrorProcessor);
	}

	private void unSubscribeSpecialSectionUpdate() {
		notificationCenter.unSubscribeFromNotification(specialSectionUpdateSuccessProcessor);
		notificationCenter.unSubscribeFromNotification(specialSectionUpdateNotModifiedProcessor);
		notificationCenter.unSubscribeFromNotification(specialSectionUpdateErrorProcessor);
	}

    /**
     * The open* methods do no UI work themselves. Each builds parameters with ParamsBuilder and
     * posts a PUSH_NOTIFICATION_OPEN_* event, and whatever subscribes to that event does the
     * navigation.
     */
    private void openJournal() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_JOURNAL.getEventName(), paramsBuilder.get());
    }

    /**
     * The issue event carries both the journal DOI string and the issue DOI object.
     */
    private void openIssue() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withIssueDoi(mIssueDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_ISSUE.getEventName(), paramsBuilder.get());
    }

    private void openVirtualIssue() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withVirtualIssueDoi(mVirtualIssueDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_VIRTUAL_ISSUE.getEventName(), paramsBuilder.get());
    }

    private void openEarlyView() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_EARLY_VIEW.getEventName(), paramsBuilder.get());
    }

    private void openAcceptedArticles() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_ACCEPTED_ARTICLES.getEventName(), paramsBuilder.get());
    }

    private void openSpecialSectionList() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION_LIST.getEventName(), paramsBuilder.get());
    }

    private void openSpecialSection() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withSpecialSectionId(mSpecialSectionId);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION.getEventName(), paramsBuilder.get());
    }

    /**
     * Article events carry the container identifier as well as the article, here journal, issue
     * and article.
     */
    private void openIssueArticle() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withIssueDoi(mIssueDoi).
                withArticleDoi(mArticleDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_ISSUE_ARTICLE.getEventName(), paramsBuilder.get());
    }

    private void openVirtualIssueArticle() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withVirtualIssueDoi(mVirtualIssueDoi).
                withArticleDoi(mArticleDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_VIRTUAL_ISSUE_ARTICLE.getEventName(), paramsBuilder.get());
    }

    private void openArticleEarlyView() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withArticleDoi(mArticleDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_EARLY_VIEW_ARTICLE.getEventName(), paramsBuilder.get());
    }

    private void openArticleAccepted() {
        ParamsBuilder paramsBuilder = new ParamsBuilder().
                withJournalDoi(mJournalDoi).
                withArticleDoi(mArticleDoi);
        notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_ACCEPTED_ARTICLE.getEventName(), paramsBuilder.get());
    }

    /**
     * Special section article events carry the section id rather than an issue DOI.
     */
    private void openArticleSpecialSection() {
		ParamsBuilder paramsBuilder = new ParamsBuilder().
				withJournalDoi(mJournalDoi).
				withSpecialSectionId(mSpecialSectionId).
				withArticleDoi(mArticleDoi);
		notificationCenter.sendNotification(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION_ARTICLE.getEventName(), paramsBuilder.get());
	}

    /**
     * Injection runs once, guarded by mContext. Later broadcasts on the same instance reuse the
     * injected fields and the first context.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (mContext == null) {
            mContext = context;
            MainApplication.get(context).getAppComponent().inject(this);
        }
        super.onReceive(context, intent);
    }

    @Override
    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
        Logger.i(TAG, "Channel created. Channel Id:" + channelId + ".");
        // The Airship channel id is stored as the device token in Settings. Channel updates only
        // log and do not overwrite it.
        settings.setDeviceToken(channelId);
    }

    @Override
    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
        Logger.i(TAG, "Channel updated. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelRegistrationFailed(@NonNull Context context) {
        Logger.i(TAG, "Channel registration failed.");
    }

    @Override
    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
        Logger.i(TAG, "Received push message. Alert: " + message.getAlert() + ". posted notification: " + notificationPosted);
    }

    @Override
    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Logger.i(TAG, "Notification posted. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());
    }

    @Override
    protected void onNotificationDismissed(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Logger.i(TAG, "Notification dismissed. Alert: " + notificationInfo.getMessage().getAlert() + ". Notification ID: " + notificationInfo.getNotificationId());
    }

    /**
     * Handles a tap on a posted notification. It either skips the tap, rejects it, or records one
     * pending action. It then runs that action now or after the main activity appears.
     */
    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        PushMessage message = notificationInfo.getMessage();
        Logger.i(TAG, "User clicked notification. Alert: " + message.getAlert());
        Bundle bundle = message.getPushBundle();

        // All bundle extras are logged before any validation, so skipped and rejected taps still
        // show their payload.
        this.logPushExtras(bundle);

        // A tap that arrives while an action is pending is only logged. The earlier action keeps
        // its identifiers, flags and listeners.
        if (NotificationType.NONE != mNotificationType) {
            Logger.i(TAG, "onNotificationOpened(): executing action " + mNotificationType.name() + "; alert = " + message.getAlert() + " SKIPPED");
        } else {
            // Clears leftovers before the fields are filled from this bundle.
            resetAction();

            // Key precedence: "aps" is tested first, then "url", then the journal keys. An "aps"
            // value other than exactly "content-available" leaves the type NONE.
            if (bundle.containsKey("aps")) {
                String aps = bundle.getString("aps");
                if (aps != null)
                    if (aps.equals("content-available")) {
                        mNotificationType = NotificationType.APS;
                    }
            } else if (bundle.containsKey("url")) {
                String url = bundle.getString("url");
                if (url != null && !url.isEmpty()) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    mUrl = url;
                    mNotificationType = NotificationType.URL;
                }
            } else {
                // Each optional key is read only when present; a missing key leaves its local at
                // null.
                String journalDoi = null;
                if (bundle.containsKey("journal_doi"))
                    journalDoi = bundle.getString("journal_doi");
                String issueDoi = null;
                if (bundle.containsKey("issue_doi")) issueDoi = bundle.getString("issue_doi");
                String virtualIssueDoi = null;
                if (bundle.containsKey("vi_id")) virtualIssueDoi = bundle.getString("vi_id");
                String specialSectionId = null;
                if (bundle.containsKey("special_section_id"))
                    specialSectionId = bundle.getString("special_section_id");
                String articleDoi = null;
                if (bundle.containsKey("article_doi")) articleDoi = bundle.getString("article_doi");
                String earlyViewFlag = null;
                if (bundle.containsKey("early_view_flag"))
                    earlyViewFlag = bundle.getString("early_view_flag");
                String acceptedArticlesFlag = null;
                if (bundle.containsKey("accepted_flag"))
                    acceptedArticlesFlag = bundle.getString("accepted_flag");
                String specialSectionListFlag = null;
                if (bundle.containsKey("special_section_list_flag"))
                    specialSectionListFlag = bundle.getString("special_section_list_flag");

                // Every journal-based type needs the journal DOI. Without it, the method returns
                // before the splash screen or any action is started.
                if (journalDoi == null) {
                    Logger.i(TAG, "onNotificationOpened(): error - has not journal doi; alert = " + message.getAlert() + " SKIPPED");
                    return true;
                }
                mJournalDoi = journalDoi;

                // Container precedence is issue_doi, then vi_id, then special_section_id, then the
                // three flags. A present article_doi turns each container type into its *_ARTICLE
                // variant. Example: journal_doi, issue_doi and article_doi give
                // JOURNAL_ISSUE_ARTICLE; journal_doi and vi_id alone give JOURNAL_VIRTUAL_ISSUE.
                if (issueDoi != null) {
                    mIssueDoi = new DOI(issueDoi);
                    if (articleDoi == null) {
                        mNotificationType = NotificationType.JOURNAL_ISSUE;
                    } else {
                        mArticleDoi = new DOI(articleDoi);
                        mNotificationType = NotificationType.JOURNAL_ISSUE_ARTICLE;
                    }
                } else if (virtualIssueDoi != null) {
                    mVirtualIssueDoi = new DOI(virtualIssueDoi);
                    if (articleDoi == null) {
                        mNotificationType = NotificationType.JOURNAL_VIRTUAL_ISSUE;
                    } else {
                        mArticleDoi = new DOI(articleDoi);
                        mNotificationType = NotificationType.JOURNAL_VIRTUAL_ISSUE_ARTICLE;
                    }
                } else if (specialSectionId != null) {
                    mSpecialSectionId = specialSectionId;
                    if (articleDoi == null) {
                        mNotificationType = NotificationType.JOURNAL_SPECIAL_SECTION;
                    } else {
                        mArticleDoi = new DOI(articleDoi);
                        mNotificationType = NotificationType.JOURNAL_SPECIAL_SECTION_ARTICLE;
                    }
                } else if (earlyViewFlag != null) {


                    // Only the exact string "true" is accepted. Any other value, such as "1", is
                    // logged and leaves the type NONE, yet execution still goes on to the
                    // visibility step below.
                    if (earlyViewFlag.equals("true")) {
                        if (articleDoi == null) {
                            mNotificationType = NotificationType.JOURNAL_EARLY_VIEW;
                        } else {
                            mArticleDoi = new DOI(articleDoi);
                            mNotificationType = NotificationType.JOURNAL_EARLY_VIEW_ARTICLE;
                        }
                    } else {
                        Logger.i(TAG, "onNotificationOpened(): invalid early view format alert; " + message.getAlert() + " SKIPPED");
                    }
                } else if (acceptedArticlesFlag != null) {
                    if (acceptedArticlesFlag.equals("true")) {
                        if (articleDoi == null) {
                            mNotificationType = NotificationType.JOURNAL_ACCEPTED_ARTICLES;
                        } else {
                            mArticleDoi = new DOI(articleDoi);
                            mNotificationType = NotificationType.JOURNAL_ACCEPTED_ARTICLES_ARTICLE;
                        }
                    } else {
                        Logger.i(TAG, "onNotificationOpened(): invalid accepted articles format alert; " + message.getAlert() + " SKIPPED");
                    }
                } else if (specialSectionListFlag != null) {
                    // The special section list type ignores article_doi even when one is present.
                    if (specialSectionListFlag.equals("true")) {
                        mNotificationType = NotificationType.JOURNAL_SPECIAL_SECTION_LIST;
                    } else {
                        Logger.i(TAG, "onNotificationOpened(): invalid special section list format alert; " + message.getAlert() + " SKIPPED");
                    }
                } else if (articleDoi == null) {
                    mNotificationType = NotificationType.JOURNAL;
                } else {
                    Logger.i(TAG, "onNotificationOpened(): invalid format alert; " + message.getAlert() + " SKIPPED");
                    return true;
                }
            }

            // When the main activity is hidden, the listener is subscribed before the splash
            // screen starts, so the MAIN_ACTIVITY_IS_SHOWN event cannot be missed.
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context.
            // SINGLE_TOP with CLEAR_TOP reuses an existing task instead of stacking another copy.
            if (!MainApplication.isMainActivityVisible()) {
                Logger.i(TAG, "onNotificationOpened(): OPEN  MainActivity");
                notificationCenter.subscribeToNotification(EventList.MAIN_ACTIVITY_IS_SHOWN.getEventName(), mainActivityIsShownProcessor);
                Intent i = new Intent(mContext, SplashScreenActivity.class);
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                // The "fromNotification" extra lets the launched activity tell this start apart
                // from a normal launcher start.
                i.putExtra("fromNotification", true);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.getApplicationContext().startActivity(i);
            } else {
                Logger.i(TAG, "onNotificationOpened(): proccedAction");
                // With the main activity already visible, the action runs right away. Any refresh
                // it starts then resumes through the listeners.
                proccedAction();
            }
        }
        // Every path, including skipped and rejected taps, returns true to AirshipReceiver.
        return true;
    }

    /**
     * Builds one line per extra in the form key : 'value'. Example: a bundle with journal_doi set
     * to abc logs the line journal_doi : 'abc'. Values are rendered through string concatenation,
     * so a null value prints as null.
     */
    private void logPushExtras(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        StringBuilder s = new StringBuilder("");
        for (String key : keys) {
            s.append(key + " : '" + bundle.get(key) + "'\n");
        }
        Logger.d(TAG, "Push Notification Extra: \n" + s.toString());
    }

}
