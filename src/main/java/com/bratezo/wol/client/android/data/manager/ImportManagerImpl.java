/*
 * Turns ImportManager calls into queued requests and downloads. Every feed request goes through
 * load, loadAnew or loadJournalFeed to ResourceManager's single request queue, where the matching
 * listener later reads the body on the request thread. loadAnew first drops the URL's stored
 * Last-Modified, and loadJournalFeed refuses to queue without a journal DOI. Issue zips run on the
 * download pool and are tracked in issueLoadings by DOI, so a second loadIssue is ignored and
 * stopIssueLoading can interrupt; article zips are unpacked in their own completion callback. All
 * dependencies must be set, by field injection or through inject, before any call.
 */
package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.http.DownloadOperation;
import com.bratezo.wol.client.android.data.http.Resource;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.http.ThreadOperation.OperationState;
import com.bratezo.wol.client.android.data.manager.listener.AcceptedArticleFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AdvertisementFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AffiliationFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AnnouncementFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.ArticleRefFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.DynamicThemeListener;
import com.bratezo.wol.client.android.data.manager.listener.EarlyViewFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.FeedItemContentListener;
import com.bratezo.wol.client.android.data.manager.listener.HomePageFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.InAppListener;
import com.bratezo.wol.client.android.data.manager.listener.IssueListFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.IssueTocFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.JournalListListener;
import com.bratezo.wol.client.android.data.manager.listener.RestrictedStatusFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SearchResultFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SocietyFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SpecialSectionFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SpecialSectionsFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SubscriptionListListener;
import com.bratezo.wol.client.android.data.manager.listener.TPSFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.VirtualIssueListFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.VirtualIssueTocFeedListener;
import com.bratezo.wol.client.android.data.manager.notification.IssueLoadNotificationProcessor;
import com.bratezo.wol.client.android.data.utils.ZipUtils;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the feed URLs from FeedsInfo and queues them on the ResourceManager with their listeners and the params
 * the listeners read: "journal_doi", and "issue_doi" / "virtual_issue_doi" / "special_section_id" for TOCs.
 */
public class ImportManagerImpl implements ImportManager {
    private static final String TAG = ImportManagerImpl.class.getSimpleName();

    private static final String JOURNAL_DOI = "journal_doi";

    @Inject
    IssueListFeedListener issueListFeedListener;
    @Inject
    VirtualIssueListFeedListener virtualIssueListFeedListener;
    @Inject
    IssueTocFeedListener issueTocFeedListener;
    @Inject
    VirtualIssueTocFeedListener virtualIssueTocFeedListener;
    @Inject
    InAppListener inAppListener;
    @Inject
    SocietyFeedListener societyFeedListener;
    @Inject
    SpecialSectionsFeedListener specialSectionsFeedListener;
    @Inject
    SpecialSectionFeedListener specialSectionFeedListener;
    @Inject
    DynamicThemeListener dynamicThemeListener;
    @Inject
    TPSFeedListener tpsFeedListener;
    @Inject
    AnnouncementFeedListener announcementFeedListener;
    @Inject
    AdvertisementFeedListener advertisementFeedListener;
    @Inject
    HomePageFeedListener homePageFeedListener;
    @Inject
    RssUpdateListenerProvider rssUpdateListenerProvider;
    @Inject
    FeedItemContentListener feedItemContentListener;
    @Inject
    AffiliationFeedListener affiliationFeedListener;
    @Inject
    RestrictedStatusFeedListener restrictedFeedListener;
    @Inject
    JournalListListener journalListListener;
    @Inject
    SearchResultFeedListener searchOnlineFeedListener;
    @Inject
    ArticleRefFeedListener articleRefFeedListener;
    @Inject
    SubscriptionListListener subscriptionListListener;
    @Inject
    AcceptedArticleFeedListener acceptedArticleFeedListener;
    /**
     * Receives every issue download step and also supplies the issue and article directories from
     * which the zip paths are derived.
     */
    @Inject
    IssueLoadNotificationProcessor issueLoadNotificationProcessor;
    @Inject
    ResourceManager resourceManager;
    @Inject
    IssueSimpleParser issueParser;
    @Inject
    IssueDao issueDao;
    @Inject
    JournalDao journalDao;
    @Inject
    LoginDetailsDao loginDetailsDao;
    @Inject
    EarlyViewFeedListener earlyViewFeedListener;
    @Inject
    LastModifiedManager lastModifiedManager;
    @Inject
    Settings settings;

    /**
     * Taken in the constructor, unlike the injected fields; loadArticle uses it to mark articles
     * local.
     */
    private final ArticleDao articleDao;
    /**
     * Used for the events this class posts itself: the virtual issue cancel and the article load
     * results.
     */
    private final NotificationCenter notificationCenter;
    /**
     * The provider is asked on each use rather than cached, so every URL is built from what it
     * returns at that moment.
     */
    private final Provider<FeedsInfo> feedsInfoProvider;
    /**
     * Entries are not removed when a download ends. isIssueLoading therefore checks the
     * operation's state, and a later loadIssue for the same DOI replaces the finished entry.
     */
    private final Map<DOI, DownloadOperation> issueLoadings = new ConcurrentHashMap<>();

    public ImportManagerImpl(final ArticleSimpleParser articleSimpleParser, final ArticleDao articleDao,
                             final NotificationCenter notificationCenter, final Provider<FeedsInfo> feedsInfoProvider) {
        this.articleDao = articleDao;
        this.notificationCenter = notificationCenter;
        this.feedsInfoProvider = feedsInfoProvider;
    }

    /**
     * Sets the same fields that field injection does; either must happen before the first call.
     */
    public void inject(ResourceManager resourceManager, IssueSimpleParser issueParser,
                       IssueListFeedListener issueListFeedListener, VirtualIssueListFeedListener virtualIssueListFeedListener,
                       IssueTocFeedListener issueTocFeedListener, VirtualIssueTocFeedListener virtualIssueTocFeedListener,
                       InAppListener inAppListener, SocietyFeedListener societyFeedListener,
                       SpecialSectionsFeedListener specialSectionsFeedListener,
                       SpecialSectionFeedListener specialSectionFeedListener, DynamicThemeListener dynamicThemeListener,
                       TPSFeedListener tpsFeedListener, AnnouncementFeedListener announcementFeedListener,
                       IssueLoadNotificationProcessor issueLoadNotificationProcessor,
                       AdvertisementFeedListener advertisementFeedListener, HomePageFeedListener homePageFeedListener,
                       RssUpdateListenerProvider rssUpdateListenerProvider, FeedItemContentListener feedItemContentListener,
                       AffiliationFeedListener affiliationFeedListener, RestrictedStatusFeedListener restrictedFeedListener,
                       LastModifiedManager lastModifiedManager, Settings settings, JournalListListener journalListListener,
                       SearchResultFeedListener searchOnlineFeedListener, IssueDao issueDao, JournalDao journalDao,
                       LoginDetailsDao loginDetailsDao, EarlyViewFeedListener earlyViewFeedListener,
                       AcceptedArticleFeedListener acceptedArticleFeedListener, ArticleRefFeedListener articleRefFeedListener,
                       SubscriptionListListener subscriptionListListener) {
        this.resourceManager = resourceManager;
        this.issueParser = issueParser;
        this.issueListFeedListener = issueListFeedListener;
        this.virtualIssueListFeedListener = virtualIssueListFeedListener;
        this.issueTocFeedListener = issueTocFeedListener;
        this.virtualIssueTocFeedListener = virtualIssueTocFeedListener;
        this.inAppListener = inAppListener;
        this.societyFeedListener = societyFeedListener;
        this.specialSectionsFeedListener = specialSectionsFeedListener;
        this.specialSectionFeedListener = specialSectionFeedListener;
        this.dynamicThemeListener = dynamicThemeListener;
        this.tpsFeedListener = tpsFeedListener;
        this.announcementFeedListener = announcementFeedListener;
        this.issueLoadNotificationProcessor = issueLoadNotificationProcessor;
        this.advertisementFeedListener = advertisementFeedListener;
        this.homePageFeedListener = homePageFeedListener;
        this.rssUpdateListenerProvider = rssUpdateListenerProvider;
        this.feedItemContentListener = feedItemContentListener;
        this.affiliationFeedListener = affiliationFeedListener;
        this.restrictedFeedListener = restrictedFeedListener;
        this.lastModifiedManager = lastModifiedManager;
        this.settings = settings;
        this.journalListListener = journalListListener;
        this.searchOnlineFeedListener = searchOnlineFeedListener;
        this.issueDao = issueDao;
        this.journalDao = journalDao;
        this.loginDetailsDao = loginDetailsDao;
        this.earlyViewFeedListener = earlyViewFeedListener;
        this.acceptedArticleFeedListener = acceptedArticleFeedListener;
        this.articleRefFeedListener = articleRefFeedListener;
        this.subscriptionListListener = subscriptionListListener;
    }

    @Override
    public DOI getCurrentJournalDoi() {
        String journalDoi = settings.getCurrentJournalDoi();
        // The stored string is wrapped anew on each call; when no DOI is stored the result is
        // null.
        return journalDoi == null ? null : new DOI(journalDoi);
    }

    @Override
    public void setCurrentJournal(final String journalDoi) {
        // The DOI is only stored and no feed is requested; the plain journal updates pick up the
        // new DOI on their next call.
        settings.setCurrentJournalDoi(journalDoi);
    }

    @Override
    public void updateJournalList() {
        // The listener receives empty params. UpdateManagerImpl queues the per-journal feeds only
        // after this request has been handled.
        load(feedsInfo().getJournalListFeed(), journalListListener, new HashMap<>());
    }

    @Override
    public void updateEarlyViewFeed() {
        // With no current journal, loadJournalFeed reports an error to the listener at once and
        // queues nothing. The same holds for the other plain journal updates below.
        updateEarlyViewFeedWithJournalDOI(settings.getCurrentJournalDoi());
    }

    @Override
    public void updateEarlyViewFeedWithJournalDOI(final String journalDoi) {
        // Each per-journal request gets params {journal_doi}. UpdateManagerImpl calls these
        // WithJournalDOI variants for every active journal.
        loadJournalFeed(feedsInfo().getEarlyViewFeed(), journalDoi, earlyViewFeedListener);
    }

    @Override
    public void updateAcceptedArticleFeed() {
        updateAcceptedArticleFeedWithJournalDOI(settings.getCurrentJournalDoi());
    }

    @Override
    public void updateAcceptedArticleFeedWithJournalDOI(final String journalDoi) {
        loadJournalFeed(feedsInfo().getAcceptedArticleFeed(), journalDoi, acceptedArticleFeedListener);
    }

    @Override
    public void updateIssueList() {
        updateIssueListWithJournalDOI(settings.getCurrentJournalDoi());
    }

    @Override
    public void updateIssueListWithJournalDOI(final String journalDoi) {
        loadJournalFeed(feedsInfo().getIssueListFeed(), journalDoi, issueListFeedListener);
    }

    @Override
    public void updateVirtualIssueList() {
        updateVirtualIssueListWithJournalDOI(settings.getCurrentJournalDoi());
    }

    @Override
    public void updateVirtualIssueListWithJournalDOI(final String journalDoi) {
        loadJournalFeed(feedsInfo().getVirtualIssueListFeed(), journalDoi, virtualIssueListFeedListener);
    }

    @Override
    public void updateSpecialSections() {
        updateSpecialSectionListWithJournalDOI(settings.getCurrentJournalDoi());
    }

    @Override
    public void updateSpecialSectionListWithJournalDOI(final String journalDoi) {
        loadJournalFeed(feedsInfo().getSpecialSectionsListFeed(), journalDoi, specialSectionsFeedListener);
    }

    @Override
    public void updateSpecialSection(final String specialSectionId) {
        // The journal is looked up from the special section, and a failed or empty lookup falls
        // back to the current journal. Example: id ss 1 gives the prefix plus ss+1 in the URL,
        // while the params keep ss 1.
        Map<String, String> params = journalParams(() -> journalDao.getJournalForSpecialSection(specialSectionId));
        params.put("special_section_id", specialSectionId);
        load(feedsInfo().getSpecialSectionPrefix() + encode(specialSectionId), specialSectionFeedListener, params);
    }

    @Override
    public void updateIssuesTOC(final DOI issueDoi) {
        // The params keep the raw DOI while the URL carries it encoded: 10.1002/abc.1 becomes
        // 10.1002%2Fabc.1 after the TOC prefix.
        Map<String, String> params = journalParams(() -> journalDao.getJournalForIssue(issueDoi));
        params.put("issue_doi", issueDoi.getValue());
        load(feedsInfo().getIssueTocPrefix() + encode(issueDoi.getValue()), issueTocFeedListener, params);
    }

    @Override
    public void updateVirtualIssuesTOC(final DOI virtualIssueDoi) {
        // Same pattern as updateIssuesTOC, with the journal looked up through the virtual issue.
        Map<String, String> params = journalParams(() -> journalDao.getJournalForVirtualIssue(virtualIssueDoi));
        params.put("virtual_issue_doi", virtualIssueDoi.getValue());
        load(feedsInfo().getVirtualIssueTocPrefix() + encode(virtualIssueDoi.getValue()), virtualIssueTocFeedListener,
                params);
    }

    @Override
    public void updateDynamicThemeFeed() {
        // Requested with empty params; updateFeeds calls this only when loadImages is true.
        load(feedsInfo().getDynamicThemeFeed(), dynamicThemeListener, new HashMap<>());
    }

    @Override
    public void updateHomePageFeed() {
        load(feedsInfo().getHomeScreenFeed(), homePageFeedListener, new HashMap<>());
    }

    @Override
    public void updateRssFeed(final FeedMO feed) {
        // The URL is the feed's own address rather than a FeedsInfo entry, and the provider
        // supplies a listener for this feed.
        Map<String, String> params = new HashMap<>();
        params.put("uid", feed.getUid());
        load(feed.getUrl(), rssUpdateListenerProvider.getListener(feed), params);
    }

    @Override
    public void updateAnnouncementFeed() {
        load(feedsInfo().getAnnouncementFeed(), announcementFeedListener, new HashMap<>());
    }

    @Override
    public void updateSocietyFeed() {
        load(feedsInfo().getSocietyFeed(), societyFeedListener, new HashMap<>());
    }

    @Override
    public void updateInAppContentFeed() {
        load(feedsInfo().getInAppContentFeed(), inAppListener, new HashMap<>());
    }

    @Override
    public void updateTPSFeed() {
        load(feedsInfo().getTPSFeed(), tpsFeedListener, new HashMap<>());
    }

    @Override
    public void updateAdvertisementFeed() {
        load(feedsInfo().getAdvertisementFeed(), advertisementFeedListener, new HashMap<>());
    }

    @Override
    public void updateAffiliationFeed() {
        // UpdateManagerImpl queues its stored-login check right after this request.
        load(feedsInfo().getAffiliationFeed(), affiliationFeedListener, new HashMap<>());
    }

    @Override
    public void updateSubscriptionList() {
        // updateFeeds skips this when it runs after a subscription list change.
        load(feedsInfo().getSubscriptionListFeed(), subscriptionListListener, new HashMap<>());
    }

    @Override
    public void searchOnline(final String query) {
        // Goes through loadAnew, so a search is never answered with 304; the query is appended
        // unencoded.
        loadAnew(feedsInfo().getSearchFeedPrefix() + query, searchOnlineFeedListener, new HashMap<>());
    }

    @Override
    public void updateRestrictedStatus(final DOI articleDoi) {
        // This is a conditional request: when the server answers 304 for this article's URL, the
        // listener gets onNotModified with these params.
        Map<String, String> params = new HashMap<>();
        params.put("article_doi", articleDoi.getValue());
        load(feedsInfo().getRestrictedFeed() + "?doi=" + encode(articleDoi.getValue()), restrictedFeedListener, params);
    }

    @Override
    public void updateFeedItemContent(final String url) {
        // The params carry the raw link, while the URL carries it encoded after ?url=; loadAnew
        // makes the request unconditional.
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        loadAnew(feedsInfo().getRssContentFeed() + "?url=" + encode(url), feedItemContentListener, params);
    }

    @Override
    public void runAfterQueuedUpdates(final Runnable action) {
        // The ordering comes from ResourceManagerImpl's single request thread: the action runs
        // after every request queued before it has been handled.
        resourceManager.runAfterQueued(action);
    }

    @Override
    public void clearLastModified() {
        // This affects every URL, issue TOCs included, so the next request for each one gets a
        // full answer.
        lastModifiedManager.clearAll();
    }

    @Override
    public void loadIssue(final DownloadableItemMO issue) {
        DOI doi = issue.getDOI();
        // Skips an issue whose download is still waiting or running. Finished or interrupted
        // entries do not block a new load.
        if (isIssueLoading(issue)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // These params reach the processor with each step, copied by DownloadOperation with the
        // state and progress added.
        params.put("download_issue", doi);
        params.put("RESOURCE_TYPE", ResourceType.ISSUE_ZIP);
        params.put("issue_mo", issue);
        // Example: with a template %s/zip/%s, prefix P and DOI 10.1/x, the URL is P/zip/10.1%2Fx.
        String url = String.format(feedsInfo().getIssueZipUrlTemplate(), issue.getUrlPrefix(), encode(doi.getValue()));
        // The zip sits next to the issue directory: a directory path D gives D.zip.
        Resource zip = new Resource(url, issueLoadNotificationProcessor.getIssueDir(issue).getPath() + ".zip");
        // The operation is stored so that isIssueLoading and stopIssueLoading can find it by DOI.
        issueLoadings.put(doi, resourceManager.download(zip, params, issueLoadNotificationProcessor));
    }

    @Override
    public void stopIssueLoading(final DownloadableItemMO issue) {
        // Removing the entry first makes isIssueLoading false at once. The interrupted operation
        // deletes its partial zip and, if it had started, reports INTERRUPTED to the processor.
        DownloadOperation operation = issueLoadings.remove(issue.getDOI());
        if (operation != null) {
            operation.interrupt();
        }
        // Virtual issues also get a cancel event with the same two keys that loadIssue sets, even
        // when nothing was loading.
        if (issue instanceof VirtualIssueMO) {
            Map<String, Object> params = new HashMap<>();
            params.put("download_issue", issue.getDOI());
            params.put("RESOURCE_TYPE", ResourceType.ISSUE_ZIP);
            notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_DOWNLOAD_CANCEL.getEventName(), params);
        }
    }

    @Override
    public boolean isIssueLoading(final DownloadableItemMO issue) {
        DownloadOperation operation = issueLoadings.get(issue.getDOI());
        // Example: an operation still queued or copying gives true; one that is FINISHED or
        // INTERRUPTED, or no entry at all, gives false.
        return operation != null && (operation.getState() == OperationState.NOT_STARTED
                || operation.getState() == OperationState.STARTED);
    }

    @Override
    public void loadArticle(final DOI articleDoi) {
        // Both paths derive from the article's directory; the zip path is the directory path plus
        // .zip.
        final File dir = issueLoadNotificationProcessor.getArticleDir(articleDoi);
        final File zip = new File(dir.getPath() + ".zip");
        String url = feedsInfo().getArticleZipPrefix() + encode(articleDoi.getValue());
        // The callback runs on the download thread and sees every step, but acts only on the
        // FINISHED one. The returned operation is not stored, so stopIssueLoading cannot reach it.
        resourceManager.download(new Resource(url, zip.getPath()), new HashMap<String, Object>(), step -> {
            // Progress steps and an INTERRUPTED end are ignored; an interrupted run has already
            // deleted its zip.
            if (step.get(DownloadOperation.STATE) != OperationState.FINISHED) {
                return;
            }
            // Built for both outcomes; the error path adds ERROR to it.
            Map<String, Object> params = new ParamsBuilder().withArticleDoi(articleDoi).get();
            try {
                if (step.containsKey("ERROR")) {
                    // A download error is rethrown so that it takes the same path as an unzip or
                    // storage failure.
                    throw (Exception) step.get("ERROR");
                }
                // The old unpacked directory is deleted first, so no files from an earlier copy
                // mix with the new ones.
                FileUtils.deleteQuietly(dir);
                ZipUtils.unzip(zip.getPath(), dir.getPath());
                // The stored article is marked local only after unpacking has succeeded.
                ArticleMO article = articleDao.findOne(articleDoi);
                article.setLocal(true);
                articleDao.save(article);
                notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_UPDATED.getEventName(), params);
            } catch (Exception e) {
                Logger.s(TAG, "loading article " + articleDoi + " failed", e);
                params.put("ERROR", e);
                // Any failure, whether from the download, the unzip, the lookup or the save, is
                // logged and reported with the exception under ERROR.
                notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_ERROR.getEventName(), params);
            } finally {
                // The zip is deleted whether or not unpacking succeeded; only the directory is
                // kept.
                FileUtils.deleteQuietly(zip);
            }
        });
    }

    @Override
    public void removeLoadedIssue(final DownloadableItemMO issue) {
        // Once the files are gone, the TOC's date is dropped, so the next updateIssuesTOC or
        // updateVirtualIssuesTOC gets the full TOC instead of 304.
        issueLoadNotificationProcessor.removeIssueFiles(issue);
        FeedsInfo feedsInfo = feedsInfo();
        // The URL must be built exactly as the TOC requests build it, because LastModifiedManager
        // stores dates by URL.
        String tocPrefix = issue instanceof VirtualIssueMO ? feedsInfo.getVirtualIssueTocPrefix() : feedsInfo.getIssueTocPrefix();
        // Saving null forgets the date, as loadAnew does.
        lastModifiedManager.saveLastModified(tocPrefix + encode(issue.getDOI().getValue()), null);
    }

    private FeedsInfo feedsInfo() {
        return feedsInfoProvider.get();
    }

    private void load(final String url, final Listener<InputStream> listener, final Map<String, String> params) {
        // Every feed request passes through here. The call only queues the request, and the
        // listener runs later on the request thread.
        Logger.d(TAG, "load(): " + url);
        resourceManager.loadResource(url, listener, params);
    }

    /** A request whose answer the app does not keep: never conditional. */
    private void loadAnew(final String url, final Listener<InputStream> listener, final Map<String, String> params) {
        // The date saved after an earlier identical request is dropped before queueing, so
        // ResourceManagerImpl.load sends no If-Modified-Since.
        lastModifiedManager.saveLastModified(url, null);
        load(url, listener, params);
    }

    /** A feed of one journal: FEED?doi=JOURNAL; without a journal the listener is told the error at once. */
    private void loadJournalFeed(final String feed, final String journalDoi, final Listener<InputStream> listener) {
        // Without a journal, the error is delivered synchronously on the caller's thread, with
        // empty params, and no request is queued. Example: feed F and journal 10.1111/(ISSN)1 give
        // F?doi=10.1111%2F%28ISSN%291 with params {journal_doi: 10.1111/(ISSN)1}.
        Map<String, String> params = new HashMap<>();
        if (journalDoi == null) {
            listener.onError(new IllegalStateException("No current journal for " + feed), params);
            return;
        }
        params.put(JOURNAL_DOI, journalDoi);
        load(feed + "?doi=" + encode(journalDoi), listener, params);
    }

    private interface JournalLookup {
        /**
         * Lets lambdas call DAO lookups that declare checked exceptions.
         */
        JournalMO find() throws Exception;
    }

    /** @return params holding the journal found, else the current journal, if any */
    private Map<String, String> journalParams(final JournalLookup lookup) {
        String journalDoi;
        try {
            // Any exception, including a NullPointerException from a lookup that returns null,
            // selects the current journal instead.
            journalDoi = lookup.find().getDoi();
        } catch (Exception e) {
            journalDoi = settings.getCurrentJournalDoi();
        }
        Map<String, String> params = new HashMap<>();
        // When neither journal is found, the key is left out rather than set to null.
        if (journalDoi != null) {
            params.put(JOURNAL_DOI, journalDoi);
        }
        return params;
    }

    private static String encode(final String value) {
        // Uses form encoding: letters, digits and the characters . - * _ stay as they are, a space
        // becomes +, and every other character becomes %XX of its UTF-8 bytes, so / becomes %2F.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
