/*
 * Drives content refreshes through ImportManager, whose requests run one at a time in queue order.
 * updateFeeds queues the app-wide feeds, then an action that only runs after they are done. By
 * then the journal list's listener has run, so journalDao.findAllActive sees the fresh list, and
 * the per-journal requests the action queues land behind it. The finish event is queued from
 * inside that action for the same reason. updateAffiliationFeed uses the same pattern to check the
 * stored login only after the affiliation feed has been handled.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.receiver.BroadcastReceiversLauncher;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/**
 * Queues every feed: the app-wide ones and the journal list, then, once the journal list is imported, the feeds of
 * each active journal. ALL_CONTENT_UPDATE_STARTED is posted at once, ALL_CONTENT_UPDATE_FINISHED after the last feed.
 * While the affiliation feed names an institution, AffiliationReceiver asks it again every ten minutes.
 */
public class UpdateManagerImpl implements UpdateManager {
    private static final String TAG = UpdateManagerImpl.class.getSimpleName();

    @Inject
    ImportManager importManager;
    @Inject
    HomePageService homePageService;
    @Inject
    IssueService issueService;
    @Inject
    VirtualIssueService virtualIssueService;
    @Inject
    SpecialSectionService specialSectionService;
    @Inject
    ArticleService articleService;
    @Inject
    JournalService journalService;
    @Inject
    JournalDao journalDao;
    @Inject
    LoginDetailsDao loginDetailsDao;

    private final NotificationCenter notificationCenter;
    private final BroadcastReceiversLauncher launcher;

    public UpdateManagerImpl(final NotificationCenter notificationCenter, final BroadcastReceiversLauncher launcher,
                             final Settings settings, final Theme theme) {
        this.notificationCenter = notificationCenter;
        this.launcher = launcher;
    }

    public void inject(ImportManager importManager, HomePageService homePageService, IssueService issueService,
                       VirtualIssueService virtualIssueService, SpecialSectionService specialSectionService,
                       ArticleService articleService, JournalService journalService, JournalDao journalDao,
                       LoginDetailsDao loginDetailsDao) {
        this.importManager = importManager;
        this.homePageService = homePageService;
        this.issueService = issueService;
        this.virtualIssueService = virtualIssueService;
        this.specialSectionService = specialSectionService;
        this.articleService = articleService;
        this.journalService = journalService;
        this.journalDao = journalDao;
        this.loginDetailsDao = loginDetailsDao;
    }

    @Override
    public void updateFeeds() {
        // The default run includes the theme images and requests the subscription list.
        updateFeeds(true, false);
    }

    @Override
    public void updateFeedsForce() {
        // Clearing first makes every request of this run unconditional, so all feeds come back in
        // full instead of as 304.
        importManager.clearLastModified();
        updateFeeds();
    }

    /**
     * @param loadImages  also update the dynamic theme (it loads the logos and images)
     * @param fromSubList called after a subscription list change: the subscription list is not requested again
     */
    @Override
    public void updateFeeds(final boolean loadImages, final boolean fromSubList) {
        Logger.d(TAG, "updateFeeds()");
        // The event is sent synchronously on the calling thread before any request is queued;
        // overlapping calls each send their own start and finish events.
        notificationCenter.sendNotification(EventList.ALL_CONTENT_UPDATE_STARTED.getEventName());
        // Queued first so that its listener has run before the per-journal action below reads the
        // journal list.
        importManager.updateJournalList();
        if (loadImages) {
            importManager.updateDynamicThemeFeed();
        }
        importManager.updateSocietyFeed();
        importManager.updateInAppContentFeed();
        importManager.updateTPSFeed();
        importManager.updateAdvertisementFeed();
        importManager.updateAnnouncementFeed();
        // Its login check is queued right behind the affiliation request, before the subscription
        // list and the per-journal action.
        updateAffiliationFeed();
        if (!fromSubList) {
            importManager.updateSubscriptionList();
        }
        importManager.runAfterQueuedUpdates(() -> {
            // Example: two active journals queue ten requests, five per DOI, all behind whatever
            // was queued before this action.
            for (JournalMO journal : journalDao.findAllActive()) {
                importManager.updateEarlyViewFeedWithJournalDOI(journal.getDoi());
                importManager.updateAcceptedArticleFeedWithJournalDOI(journal.getDoi());
                importManager.updateIssueListWithJournalDOI(journal.getDoi());
                importManager.updateVirtualIssueListWithJournalDOI(journal.getDoi());
                importManager.updateSpecialSectionListWithJournalDOI(journal.getDoi());
            }
            // Queued from inside the action, so it lands after the per-journal requests just
            // queued and fires when the last of them has been handled.
            importManager.runAfterQueuedUpdates(() -> notificationCenter.sendNotification(
                    EventList.ALL_CONTENT_UPDATE_FINISHED.getEventName()));
        });
    }

    @Override
    public void updateAffiliationFeed() {
        importManager.updateAffiliationFeed();
        importManager.runAfterQueuedUpdates(() -> {
            try {
                // The result is not used; only whether an affiliation login is stored matters.
                // ElementNotFoundException means none is stored, which stops the scheduler.
                loginDetailsDao.findOne("affiliation");
                launcher.startUpdateAffiliationScheduler();
            } catch (ElementNotFoundException e) {
                launcher.stopUpdateAffiliationScheduler();
            }
        });
    }

    @Override
    public void updateHomePageFeeds() {
        // This is not part of updateFeeds and sends no start or finish event.
        importManager.updateHomePageFeed();
    }
}
