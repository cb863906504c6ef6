/*
 * Builds the application's object graph for Dagger: settings, the database helper, DAOs, services,
 * managers, controllers, XML parsers and feed listeners. Most providers follow the same steps.
 * Each creates its object once, stores it in a field, and only then calls its inject method with
 * collaborators fetched back through the JasAppComponent. So setJasAppComponent must run before
 * any such provider, and a collaborator that asks for the same object again during wiring gets the
 * stored instance. DAOs live in static fields shared by every module instance; other cached
 * objects are per module; a few providers are unscoped and build a new object per request.
 */
package com.bratezo.android.journalApp.di.modules;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dd.plist.PropertyListFormatException;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.controller.DriveController;
import com.bratezo.android.journalApp.controller.DriveControllerImpl;
import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.FigureViewerImageLoaderHelper;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.controller.VideoController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.error.ErrorManagerImpl;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.notification.NotificationCenterImpl;
import com.bratezo.android.journalApp.receiver.BroadcastReceiversLauncherLauncherImpl;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.android.journalApp.utils.FileUtils;
import com.bratezo.wol.client.android.data.JournalAppDatabase;
import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.ArticleDaoImpl;
import com.bratezo.wol.client.android.data.dao.ArticleSpecialSectionDao;
import com.bratezo.wol.client.android.data.dao.ArticleSpecialSectionDaoImpl;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.IssueDaoImpl;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.JournalDaoImpl;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDaoImpl;
import com.bratezo.wol.client.android.data.dao.SettingsMainFeedUrlRecordDao;
import com.bratezo.wol.client.android.data.dao.SettingsMainFeedUrlRecordDaoImpl;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDaoImpl;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDaoImpl;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDaoImpl;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactoryImpl;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.http.DocumentsDownloaderImpl;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.http.DownloadManagerImpl;
import com.bratezo.wol.client.android.data.http.OperationManager;
import com.bratezo.wol.client.android.data.http.OperationManagerImpl;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.http.ResourceManagerImpl;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.http.UpdateManagerImpl;
import com.bratezo.wol.client.android.data.manager.AdvertisementManager;
import com.bratezo.wol.client.android.data.manager.AdvertisementManagerImpl;
import com.bratezo.wol.client.android.data.manager.FeedsInfo;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.manager.ImportManagerImpl;
import com.bratezo.wol.client.android.data.manager.RssUpdateListenerProvider;
import com.bratezo.wol.client.android.data.manager.RssUpdateListenerProviderImpl;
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
import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.data.service.AnnouncementServiceImpl;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.ArticleServiceImpl;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.AuthorizationServiceImpl;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.HomePageServiceImpl;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.service.InAppBillingServiceImpl;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.IssueServiceImpl;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.JournalServiceImpl;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.SpecialSectionServiceImpl;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.service.VirtualIssueServiceImpl;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParser;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParser;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.data.xml.SimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParser;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.loader.EarlyViewFeedLoader;
import com.bratezo.wol.client.android.data.xml.loader.asset.AssetBasedEarlyViewFeedLoaderImpl;
import com.bratezo.wol.client.android.journalApp.receiver.BroadcastReceiversLauncher;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;
import com.bratezo.wol.client.android.settings.SettingsImpl;

import dagger.Provides;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.xml.parsers.ParserConfigurationException;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingImpl;
import org.xml.sax.SAXException;

/**
 * The instance fields below make each module object its own cache, but the static DAO fields do
 * not. Building a second JasAppModule in the same process therefore gives fresh services and
 * listeners that still share the first module's DAOs.
 */
@dagger.Module
public class JasAppModule {
    /**
     * Log tag used by every provider's hash, path and error log line, so all of them can be
     * filtered together.
     */
    private static final String TAG = JasAppModule.class.getSimpleName();

    /**
     * Null when the module was built through the plain Application constructor; provideApplication
     * hands that null on unchanged.
     */
    private final MainApplication mApplication;
    /**
     * Application context captured once in the constructor. Controllers, the cache path and the
     * phone check read it directly, without going through the component, so those providers work
     * even before setJasAppComponent.
     */
    private final Context mContext;
    /**
     * Default shared preferences, opened once in the constructor and returned by
     * provideSharedPreferences; SettingsImpl and InAppListener receive this instance through the
     * component.
     */
    private final SharedPreferences mSharedPreferences;

    /**
     * Static DAO caches outlive any one module. Once one is set, the database helper passed to its
     * provider is ignored, so a later module with a different database path still gets DAOs bound
     * to the first helper. IssueDaoImpl is kept as the concrete type so its inject call needs no
     * cast.
     */
    private static IssueDaoImpl staticIssueDaoImpl = null;
    private static VirtualIssueDao staticVirtualIssueDao = null;
    private static JournalDao staticJournalDao = null;
    private static LoginDetailsDao staticLoginDetailsDao = null;
    private static ArticleDao staticArticleDao = null;
    private static ArticleSpecialSectionDao staticArticleSpecialSectionDao = null;
    private static TPSSiteDao staticTPSSiteDao = null;
    private static SubscriptionDao staticSubscriptionDao = null;
    private static SettingsMainFeedUrlRecordDao staticSettingsMainFeedUrlRecordDao = null;
    /**
     * FilterFactory is cached statically like the DAOs, and JournalDao, the services and
     * ArticleService all receive this one factory.
     */
    private static FilterFactory staticFilterFactory = null;

    /**
     * Set after construction by setJasAppComponent. Every provider that calls a get method on it
     * throws NullPointerException while it is still null. That includes most providers below, but
     * not the parsers, Context, SharedPreferences, Theme, Environment, NotificationCenter,
     * AlarmManager or the path providers.
     */
    private JasAppComponent mJasAppComponent;

    /**
     * Per-module caches for lazily built objects that wire themselves. Each is assigned before its
     * inject call, so a request that comes back for the same object while it is being wired finds
     * it non-null and returns it, only partly wired.
     */
    private AANHelper singletonAANHelper = null;
    private DocumentsDownloader singletonDocumentsDownloader = null;
    private FigureViewerImageLoaderHelper singletonFigureViewerImageLoaderHelper = null;
    private Authorizer singletonAuthorizer = null;
    private ImageLoaderHelper singletonImageLoaderHelper = null;
    private ErrorManager singletonErrorManager = null;
    private EmailSender singletonEmailSender = null;
    private BroadcastReceiversLauncher singletonCustomBroadcastReceiver = null;
    private Billing singletonBilling = null;
    private EarlyViewFeedLoader singletonEarlyViewFeedLoader = null;
    private DriveController singletonDriveController = null;
    private WebController singletonWebController = null;
    private ConnectionController singletonConnectionController = null;
    private FeedsController singletonFeedsController = null;
    private VideoController singletonVideoController = null;

    /**
     * Service and manager caches. Several of these inject one another, for example IssueService,
     * IssueDao and ArticleService. So the order in which they are first requested decides which
     * one sees a partly wired partner.
     */
    private Settings singletonSettings = null;
    private LastModifiedManager singletonLastModifiedManager = null;
    private IssueService singletonIssueService = null;
    private ArticleService singletonArticleService = null;
    private SpecialSectionService singletonSpecialSectionService = null;
    private AuthorizationService singletonAuthorizationService = null;
    private HomePageService singletonHomePageService = null;
    private AnnouncementService singletonAnnouncementService = null;
    private JournalService singletonJournalService = null;
    private InAppBillingService singletonInAppBillingService = null;
    /**
     * Typed as the ORMLite base class but always holds the JournalAppDatabase built in
     * provideOrmLiteSqliteOpenHelper. LastModifiedManager, the DAOs and four services are
     * constructed on this one helper.
     */
    private OrmLiteSqliteOpenHelper singletonJournalAppDatabase = null;
    private ImportManager singletonImportManager = null;
    private RssUpdateListenerProvider singletonRssUpdateListenerProvider = null;
    private ResourceManager singletonResourceManager = null;
    private OperationManager singletonOperationManager = null;
    private DownloadManager singletonDownloadManager = null;
    private UpdateManager singletonUpdateManager = null;
    private AdvertisementManager singletonAdvertisementManager = null;
    private VirtualIssueService singletonVirtualIssueService = null;

    /**
     * Feed listener caches. Every one of these twenty-two listeners is requested through the
     * component in the long inject call of provideImportManager, so the first ImportManager
     * request builds all of them.
     */
    private DynamicThemeListener singletonDynamicThemeListener = null;
    private EarlyViewFeedListener singletonEarlyViewFeedListener = null;
    private HomePageFeedListener singletonHomePageFeedListener = null;
    private InAppListener singletonInAppListener = null;
    private IssueListFeedListener singletonIssueListFeedListener = null;
    private IssueTocFeedListener singletonIssueTocFeedListener = null;
    private JournalListListener singletonJournalListListener = null;
    private AcceptedArticleFeedListener singletonAcceptedArticleFeedListener = null;
    private AdvertisementFeedListener singletonAdvertisementFeedListener = null;
    private AffiliationFeedListener singletonAffiliationFeedListener = null;
    private AnnouncementFeedListener singletonAnnouncementFeedListener = null;
    private ArticleRefFeedListener singletonArticleRefFeedListener = null;
    private FeedItemContentListener singletonFeedItemContentListener = null;
    private RestrictedStatusFeedListener singletonRestrictedStatusFeedListener = null;
    private SearchResultFeedListener singletonSearchResultFeedListener = null;
    private SocietyFeedListener singletonSocietyFeedListener = null;
    private SpecialSectionFeedListener singletonSpecialSectionFeedListener = null;
    private SpecialSectionsFeedListener singletonSpecialSectionsFeedListener = null;
    private TPSFeedListener singletonTPSFeedListener = null;
    private VirtualIssueListFeedListener singletonVirtualIssueListFeedListener = null;
    private VirtualIssueTocFeedListener singletonVirtualIssueTocFeedListener = null;
    private SubscriptionListListener singletonSubscriptionListListener = null;

    /**
     * Keeps the MainApplication itself, so provideApplication returns a real object; the context
     * and the preferences both come from it.
     */
    public JasAppModule(MainApplication application) {
        mApplication = application;
        mContext = mApplication.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    /**
     * Alternative entry for a plain Application. Only the context and the preferences are kept,
     * and mApplication stays null for the module's lifetime.
     */
    public JasAppModule(Application application) {
        mApplication = null;
        mContext = application.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Completes the two-step setup: build the module, build the component from it, then hand the
     * component back here. Providers read mJasAppComponent lazily, so it must be set before the
     * first such request. Replacing it later affects only objects built afterwards, because cached
     * ones keep the collaborators they were injected with.
     */
    public void setJasAppComponent(JasAppComponent jasAppComponent) {
        mJasAppComponent = jasAppComponent;
    }

    /**
     * Returns whatever the constructor stored, which is null for a module made from a plain
     * Application. In that case BroadcastReceiversLauncherLauncherImpl is given a null Application
     * when the component routes getApplication here.
     */
    @Provides
    @Singleton
    public Application provideApplication() {
        return mApplication;
    }

    /**
     * Returns the application context from the constructor, not the Application object itself; the
     * field never changes, so every call yields the same context.
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public NotificationCenter provideNotificationCenter() {
        NotificationCenterImpl notificationCenter = new NotificationCenterImpl(mContext);
        // The hash code is logged so logcat shows whether the services and listeners that post and
        // observe notifications share one center.
        Log.e(TAG, "provideNotificationCenter: notificationCenter.hashCode() = " + notificationCenter.hashCode());
        return notificationCenter;
    }

    /**
     * Returns the preferences opened in the constructor; the log line only records each time
     * Dagger asks for them.
     */
    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        Log.e(TAG, "provideSharedPreferences()");
        return mSharedPreferences;
    }

    /**
     * Parses the theme inside the Theme constructor. On any of the five caught I/O, XML,
     * property-list or parse failures it logs through Logger.s and returns null. Many objects here
     * take Theme, including the database helper, controllers and getFeedsInfo, and all of them
     * then receive null.
     */
    @Provides
    @Singleton
    public Theme provideTheme(Context context) {
        Log.e(TAG, "provideTheme()");
        // Stays null unless the Theme constructor completes without throwing.
        Theme theme = null;
        try {
            theme = new Theme(context);
        } catch (IOException | ParserConfigurationException | SAXException | PropertyListFormatException | ParseException e) {
            Logger.s(TAG, e.getMessage(), e);
        }
        return theme;
    }

    /**
     * Creates the AANHelper, stores it, logs it, and then injects seven collaborators.
     * IssueServiceImpl, ArticleServiceImpl and others are themselves given getAANHelper() during
     * their own wiring. Because singletonAANHelper is already set, a repeat call here during that
     * wiring returns the stored helper instead of building another.
     */
    @Provides
    @Singleton
    public AANHelper provideAANHelper() {
        if (null == singletonAANHelper) {
            singletonAANHelper = new AANHelper();
            Log.d(TAG, "provideAANHelper(): hash = " + singletonAANHelper.hashCode());
            // Requesting IssueService, ArticleService and DownloadManager here means the first
            // AANHelper request can build a large part of the data layer before this method
            // returns.
            singletonAANHelper.inject(mJasAppComponent.getContext(), mJasAppComponent.getTheme(), mJasAppComponent.getEnvironment(), mJasAppComponent.getSettings(), mJasAppComponent.getIssueService(), mJasAppComponent.getArticleService(), mJasAppComponent.getDownloadManager());
        }
        return singletonAANHelper;
    }

    @Provides
    @Singleton
    public Environment provideEnviroment(Context context) {
        Log.e(TAG, "provideEnviroment()");
        return new Environment(context);
    }

    /**
     * Opens the database helper at the path from injectDatabasePath, with Settings and Theme
     * resolved by Dagger as parameters. Those parameters are resolved before the null check, so
     * they are requested even when the cached helper is returned. Worked loop, when requests pass
     * through this module: the helper needs Settings; provideSettings stores Settings and asks for
     * LastModifiedManager; that provider needs the helper, so this method runs again, gets the
     * stored Settings and creates the helper. The outer call then finds the field set and returns
     * the same helper.
     */
    @Provides
    @Singleton
    public OrmLiteSqliteOpenHelper provideOrmLiteSqliteOpenHelper(Context context, @Named(value = "InjectDatabasePath") String databasePath, Settings settings, Theme theme) {
        // This check comes after parameter resolution on purpose. If resolving Settings already
        // created the helper through a nested request, this returns it rather than opening a
        // second database.
        if (null == singletonJournalAppDatabase) {
            singletonJournalAppDatabase = new JournalAppDatabase(context, databasePath, settings, theme);
            Log.e(TAG, "provideOrmLiteSqliteOpenHelper(): path = " + databasePath + "; hash = " + singletonJournalAppDatabase.hashCode());
        }
        return singletonJournalAppDatabase;
    }

    /**
     * Looks up the system alarm service from the application context. The result goes to
     * BroadcastReceiversLauncherLauncherImpl through provideCustomBroadcastReceiver.
     */
    @Provides
    @Singleton
    public AlarmManager provideAlarmManager() {
        Log.e(TAG, "provideAlarmManager()");
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Builds the checkout library's Billing object from the component's context and theme. There
     * is no inject step, so everything it needs is fixed at construction and it cannot take part
     * in a wiring loop.
     */
    @Provides
    @Singleton
    public Billing provideBilling() {
        if (null == singletonBilling) {
            singletonBilling = new BillingImpl(mJasAppComponent.getContext(), mJasAppComponent.getTheme());
            Log.d(TAG, "provideBilling(): hash = " + singletonBilling.hashCode());
        }
        return singletonBilling;
    }

    /**
     * Built only from the module's own context, so this provider works even before
     * setJasAppComponent is called.
     */
    @Provides
    @Singleton
    public FigureViewerImageLoaderHelper provideFigureViewerImageLoaderHelper() {
        if (null == singletonFigureViewerImageLoaderHelper) {
            singletonFigureViewerImageLoaderHelper = new FigureViewerImageLoaderHelper(mContext);
            Log.d(TAG, "provideFigureViewerImageLoaderHelper(): hash = " + singletonFigureViewerImageLoaderHelper.hashCode());
        }
        return singletonFigureViewerImageLoaderHelper;
    }

    /**
     * Builds ErrorManagerImpl on the theme, caches it, then gives it the AANHelper. Because
     * provideAANHelper pulls in Settings, services and the download manager, the first
     * ErrorManager request can build much of the graph. Authorizer is one of its consumers here.
     */
    @Provides
    @Singleton
    public ErrorManager provideErrorManager() {
        if (null == singletonErrorManager) {
            singletonErrorManager = new ErrorManagerImpl(mJasAppComponent.getTheme());
            Log.d(TAG, "provideErrorManager(): hash = " + singletonErrorManager.hashCode());
            ((ErrorManagerImpl) singletonErrorManager).inject(mJasAppComponent.getAANHelper());
        }
        return singletonErrorManager;
    }

    /**
     * The EmailSender is wired with ArticleService, JournalService and ImportManager.
     * ImportManager in turn requests every feed listener, so an early EmailSender request builds
     * those too.
     */
    @Provides
    @Singleton
    public EmailSender provideEmailSender() {
        if (null == singletonEmailSender) {
            singletonEmailSender = new EmailSender();
            Log.d(TAG, "provideEmailSender(): hash = " + singletonEmailSender.hashCode());
            singletonEmailSender.inject(mJasAppComponent.getContext(), mJasAppComponent.getTheme(), mJasAppComponent.getEnvironment(), mJasAppComponent.getArticleService(), mJasAppComponent.getJournalService(), mJasAppComponent.getImportManager());
        }
        return singletonEmailSender;
    }

    /**
     * Creates the launcher and injects the Application and AlarmManager from the component.
     * UpdateManagerImpl takes this launcher as a constructor argument, so it is usually built
     * while UpdateManager is being created.
     */
    @Provides
    @Singleton
    public BroadcastReceiversLauncher provideCustomBroadcastReceiver() {
        if (null == singletonCustomBroadcastReceiver) {
            singletonCustomBroadcastReceiver = new BroadcastReceiversLauncherLauncherImpl();
            Log.d(TAG, "provideCustomBroadcastReceiver(): hash = " + singletonCustomBroadcastReceiver.hashCode());
            ((BroadcastReceiversLauncherLauncherImpl) singletonCustomBroadcastReceiver).inject(mJasAppComponent.getApplication(), mJasAppComponent.getAlarmManager());
        }
        return singletonCustomBroadcastReceiver;
    }

    /**
     * Uses the asset-based early-view loader, wired only with the context; ArticleServiceImpl is
     * the provider here that requests it.
     */
    @Provides
    @Singleton
    public EarlyViewFeedLoader provideEarlyViewFeedLoader() {
        if (null == singletonEarlyViewFeedLoader) {
            singletonEarlyViewFeedLoader = new AssetBasedEarlyViewFeedLoaderImpl();
            Log.d(TAG, "provideEarlyViewFeedLoader(): hash = " + singletonEarlyViewFeedLoader.hashCode());
            ((AssetBasedEarlyViewFeedLoaderImpl) singletonEarlyViewFeedLoader).inject(mJasAppComponent.getContext());
        }
        return singletonEarlyViewFeedLoader;
    }


    /**
     * Unscoped and uncached, so each request builds and wires a new processor, while the nine
     * objects it is given are the shared ones. ImportManagerImpl receives one through its inject
     * call. The cache path comes from a direct injectCachePath call rather than from Dagger.
     */
    @Provides
    public IssueLoadNotificationProcessor provideIssueLoadNotificationProcessor() {
        IssueLoadNotificationProcessor issueLoadNotificationProcessor = new IssueLoadNotificationProcessor();
        Log.d(TAG, "provideIssueLoadNotificationProcessor(): hash = " + issueLoadNotificationProcessor.hashCode());
        issueLoadNotificationProcessor.inject(mJasAppComponent.getAANHelper(), mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getIssueService(), mJasAppComponent.getIssueDao(), mJasAppComponent.getVirtualIssueService(), mJasAppComponent.getVirtualIssueDao(), mJasAppComponent.getJournalDao(), injectCachePath());
        return issueLoadNotificationProcessor;
    }

    /**
     * Unscoped. Each request asks the component's ImageLoaderHelper for its loader, so whether
     * callers share one loader is decided by ImageLoaderHelper.getLoader, not by this module.
     */
    @Provides
    public ImageLoader provideImageLoader() {
        ImageLoader imageLoader = mJasAppComponent.getImageLoaderHelper().getLoader();
        Log.d(TAG, "provideImageLoader(): hash = " + imageLoader.hashCode());
        return imageLoader;
    }

    /**
     * Unscoped and has no dependencies, so each injection site gets a fresh Templates instance.
     */
    @Provides
    public Templates provideTemplates() {
        Log.d(TAG, "provideTemplates()");
        return new Templates();
    }

    /**
     * Cached per module and built from the component's context, which matches mContext whenever
     * the component serves Context from provideContext.
     */
    @Provides
    @Singleton
    public ImageLoaderHelper provideImageLoaderHelper() {
        if (null == singletonImageLoaderHelper) {
            singletonImageLoaderHelper = new ImageLoaderHelper(mJasAppComponent.getContext());
            Log.d(TAG, "provideImageLoaderHelper(): hash = " + singletonImageLoaderHelper.hashCode());
        }
        return singletonImageLoaderHelper;
    }

    /**
     * The Authorizer is injected with AANHelper, Settings, ErrorManager and UpdateManager.
     * UpdateManager needs ImportManager and six services, so requesting the Authorizer first
     * builds most of the data layer.
     */
    @Provides
    @Singleton
    public Authorizer provideAuthorizer() {
        if (null == singletonAuthorizer) {
            singletonAuthorizer = new Authorizer();
            Log.d(TAG, "provideAuthorizer(): hash = " + singletonAuthorizer.hashCode());
            singletonAuthorizer.inject(mJasAppComponent.getAANHelper(), mJasAppComponent.getSettings(), mJasAppComponent.getErrorManager(), mJasAppComponent.getUpdateManager());
        }
        return singletonAuthorizer;
    }

    /**
     * Wired with the notification center, theme, settings, login DAO, download manager and the
     * absolute cache directory path, the same path every other cache user gets from
     * injectCachePath.
     */
    @Provides
    @Singleton
    public DocumentsDownloader provideDocumentsDownloader() {
        if (null == singletonDocumentsDownloader) {
            singletonDocumentsDownloader = new DocumentsDownloaderImpl();
            Log.d(TAG, "provideDocumentsDownloader(): hash = " + singletonDocumentsDownloader.hashCode());
            ((DocumentsDownloaderImpl) singletonDocumentsDownloader).inject(mJasAppComponent.getNotificationCenter(), mJasAppComponent.getTheme(), mJasAppComponent.getSettings(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getDownloadManager(), injectCachePath());
        }
        return singletonDocumentsDownloader;
    }

    /**
     * Ten collaborators are injected after caching, covering the journal, article, issue,
     * special-section and home-page services plus ImportManager and Environment. This makes it the
     * widest consumer of services among the controllers here.
     */
    @Provides
    @Singleton
    public DriveController provideDriveController() {
        if (null == singletonDriveController) {
            singletonDriveController = new DriveControllerImpl();
            Log.d(TAG, "provideDriveController(): hash = " + singletonDriveController.hashCode());
            ((DriveControllerImpl) singletonDriveController).inject(mJasAppComponent.getTheme(), mJasAppComponent.getSettings(), mJasAppComponent.getJournalService(), mJasAppComponent.getArticleService(), mJasAppComponent.getIssueService(), mJasAppComponent.getSpecialSectionService(), mJasAppComponent.getHomePageService(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getImportManager(), mJasAppComponent.getEnvironment());
        }
        return singletonDriveController;
    }

    /**
     * Constructed on mContext and cached before the AANHelper is requested, so a nested request
     * for WebController during that request returns this instance.
     */
    @Provides
    @Singleton
    public WebController provideWebController() {
        if (null == singletonWebController) {
            singletonWebController = new WebController(mContext);
            Log.d(TAG, "provideWebController(): hash = " + singletonWebController.hashCode());
            singletonWebController.inject(mJasAppComponent.getAANHelper());
        }
        return singletonWebController;
    }

    /**
     * Constructed on mContext, then given the NotificationCenter from the component; when that
     * binding is scoped, it is the same center the services post to.
     */
    @Provides
    @Singleton
    public ConnectionController provideConnectionController() {
        if (null == singletonConnectionController) {
            singletonConnectionController = new ConnectionController(mContext);
            Log.d(TAG, "provideConnectionController(): hash = " + singletonConnectionController.hashCode());
            singletonConnectionController.inject(mJasAppComponent.getNotificationCenter());
        }
        return singletonConnectionController;
    }

    /**
     * Takes the theme in its constructor, so the controller receives null if provideTheme failed
     * to parse the theme.
     */
    @Provides
    @Singleton
    public VideoController provideVideoController() {
        if (null == singletonVideoController) {
            singletonVideoController = new VideoController(mContext, mJasAppComponent.getTheme());
            Log.d(TAG, "provideVideoController(): hash = " + singletonVideoController.hashCode());
        }
        return singletonVideoController;
    }

    /**
     * Needs only the application context and has no inject step.
     */
    @Provides
    @Singleton
    public FeedsController provideFeedsController() {
        if (null == singletonFeedsController) {
            singletonFeedsController = new FeedsController(mContext);
            Log.d(TAG, "provideFeedsController(): hash = " + singletonFeedsController.hashCode());
        }
        return singletonFeedsController;
    }

    /**
     * Unscoped, so every injection site gets its own ArticleController built on the shared
     * application context.
     */
    @Provides
    public ArticleController provideArticleController() {
        ArticleController articleController = new ArticleController(mContext);
        Log.d(TAG, "provideArticleController(): hash = " + articleController.hashCode());
        return articleController;
    }

    /**
     * Builds SettingsImpl from the shared preferences, caches it, then wires in Environment,
     * NotificationCenter, Theme, LastModifiedManager and LoginDetailsDao. The last two both need
     * the database helper, whose provider takes Settings as a parameter. Because singletonSettings
     * is stored first, that nested request gets this instance before inject has completed, so
     * JournalAppDatabase may be built with Settings that is only partly wired.
     */
    @Provides
    @Singleton
    public Settings provideSettings() {
        if (null == singletonSettings) {
            singletonSettings = new SettingsImpl(mJasAppComponent.getSharedPreferences());
            Log.d(TAG, "provideSettings(): hash = " + singletonSettings.hashCode());
            ((SettingsImpl) singletonSettings).inject(mJasAppComponent.getEnvironment(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getTheme(), mJasAppComponent.getLastModifiedManager(), mJasAppComponent.getLoginDetailsDao());
        }
        return singletonSettings;
    }

    /**
     * The helper is a Dagger parameter resolved before the null check. This is the provider that
     * closes the Settings and database-helper loop traced in provideOrmLiteSqliteOpenHelper.
     */
    @Provides
    @Singleton
    public LastModifiedManager provideLastModifiedManager(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == singletonLastModifiedManager) {
            singletonLastModifiedManager = new LastModifiedManager(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideLastModifiedManager(): hash = " + singletonLastModifiedManager.hashCode());
        }
        return singletonLastModifiedManager;
    }

    /**
     * Caches the service and then injects nine collaborators. Worked chain if IssueService is
     * requested first: it stores itself and asks for IssueDao. provideIssueDao stores the DAO and
     * asks for ArticleService. provideArticleService stores itself and asks for IssueDao, which
     * now returns the stored DAO, so the chain ends without a second instance of any of them.
     */
    @Provides
    @Singleton
    public IssueService provideIssueService() {
        if (null == singletonIssueService) {
            singletonIssueService = new IssueServiceImpl();
            Log.e(TAG, "provideIssueService(): hash = " + singletonIssueService.hashCode());
            ((IssueServiceImpl) singletonIssueService).inject(mJasAppComponent.getAANHelper(), mJasAppComponent.getIssueSimpleParser(), mJasAppComponent.getIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getImportManager(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getContext(), mJasAppComponent.getFilterFactory());
        }
        return singletonIssueService;
    }

    /**
     * Same pattern as IssueService with the virtual-issue parser and DAO. VirtualIssueDao in turn
     * injects ArticleService, which injects VirtualIssueDao, so the stored-before-inject order
     * also ends this chain.
     */
    @Provides
    @Singleton
    public VirtualIssueService provideVirtualIssueService() {
        if (null == singletonVirtualIssueService) {
            singletonVirtualIssueService = new VirtualIssueServiceImpl();
            Log.e(TAG, "provideVirtualIssueService(): hash = " + singletonVirtualIssueService.hashCode());
            ((VirtualIssueServiceImpl) singletonVirtualIssueService).inject(mJasAppComponent.getAANHelper(), mJasAppComponent.getVirtualIssueSimpleParser(), mJasAppComponent.getJournalDao(), mJasAppComponent.getImportManager(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getContext(), mJasAppComponent.getFilterFactory(), mJasAppComponent.getVirtualIssueDao());
        }
        return singletonVirtualIssueService;
    }

    /**
     * NotificationCenter and the database helper are constructor arguments resolved before the
     * cache check; the other fourteen collaborators are injected after caching. A loop through a
     * constructor argument would reach this method while the field is still null and start a
     * second service. So only injected collaborators may ask back for ArticleService, as IssueDao,
     * VirtualIssueDao and several listeners do.
     */
    @Provides
    @Singleton
    public ArticleService provideArticleService(NotificationCenter notificationCenter, OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == singletonArticleService) {
            singletonArticleService = new ArticleServiceImpl(notificationCenter, ormLiteSqliteOpenHelper);
            Log.e(TAG, "provideArticleService(): hash = " + singletonArticleService.hashCode());
            ((ArticleServiceImpl) singletonArticleService).inject(mJasAppComponent.getAANHelper(), mJasAppComponent.getArticleSimpleParser(), mJasAppComponent.getArticleDao(), mJasAppComponent.getIssueDao(), mJasAppComponent.getVirtualIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getEarlyViewFeedLoader(), mJasAppComponent.getArticleRefSimpleParser(), mJasAppComponent.getResourceManager(), mJasAppComponent.getFilterFactory(), mJasAppComponent.getImportManager(), mJasAppComponent.getSettings(), injectCachePath(), mJasAppComponent.getContext());
        }
        return singletonArticleService;
    }

    /**
     * Built on the database helper and then injected with ArticleService and ImportManager among
     * others; SpecialSectionFeedListener, SpecialSectionsFeedListener, DriveController and
     * UpdateManager receive it back.
     */
    @Provides
    @Singleton
    public SpecialSectionService provideSpecialSectionService(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == singletonSpecialSectionService) {
            singletonSpecialSectionService = new SpecialSectionServiceImpl(ormLiteSqliteOpenHelper);
            Log.e(TAG, "provideSpecialSectionService(): hash = " + singletonSpecialSectionService.hashCode());
            ((SpecialSectionServiceImpl) singletonSpecialSectionService).inject(mJasAppComponent.getArticleDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getArticleService(), mJasAppComponent.getArticleSpecialSectionDao(), mJasAppComponent.getImportManager(), mJasAppComponent.getFilterFactory());
        }
        return singletonSpecialSectionService;
    }

    /**
     * Gets a Provider of FeedsInfo rather than a fixed FeedsInfo. Each get call rebuilds every
     * feed URL from the current theme and the server that Settings reports at that moment, so a
     * server switch is seen without rebuilding the service.
     */
    @Provides
    @Singleton
    public AuthorizationService provideAuthorizationService(NotificationCenter notificationCenter) {
        if (null == singletonAuthorizationService) {
            // Nothing is read from the component until get is called, so creating the service does
            // not itself require Theme or Settings.
            singletonAuthorizationService = new AuthorizationServiceImpl(notificationCenter, new Provider<FeedsInfo>() {
                @Override
                public FeedsInfo get() {
                    return getFeedsInfo(mJasAppComponent.getTheme(), mJasAppComponent.getSettings());
                }
            });
            Log.e(TAG, "provideAuthorizationService(): hash = " + singletonAuthorizationService.hashCode());
            ((AuthorizationServiceImpl) singletonAuthorizationService).inject(mJasAppComponent.getSettings(), mJasAppComponent.getTPSSiteDao(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getDownloadManager(), mJasAppComponent.getAANHelper(), mJasAppComponent.getTheme());
        }
        return singletonAuthorizationService;
    }

    /**
     * Built on the database helper and then given ImportManager, FilterFactory, NotificationCenter
     * and AANHelper. RssUpdateListenerProvider, HomePageFeedListener, DriveController and
     * UpdateManager all receive this one instance.
     */
    @Provides
    @Singleton
    public HomePageService provideHomePageService(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == singletonHomePageService) {
            singletonHomePageService = new HomePageServiceImpl(ormLiteSqliteOpenHelper);
            Log.e(TAG, "provideHomePageService(): hash = " + singletonHomePageService.hashCode());
            ((HomePageServiceImpl) singletonHomePageService).inject(mJasAppComponent.getImportManager(), mJasAppComponent.getFilterFactory(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getAANHelper());
        }
        return singletonHomePageService;
    }

    /**
     * Needs only the database helper, so unlike most services it has no inject step and cannot be
     * part of a wiring loop; AnnouncementFeedListener is its consumer here.
     */
    @Provides
    @Singleton
    public AnnouncementService provideAnnouncementService(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == singletonAnnouncementService) {
            singletonAnnouncementService = new AnnouncementServiceImpl(ormLiteSqliteOpenHelper);
            Log.e(TAG, "provideAnnouncementService(): hash = " + singletonAnnouncementService.hashCode());
        }
        return singletonAnnouncementService;
    }

    /**
     * Injected with JournalDao, ArticleService, ImportManager and NotificationCenter.
     * JournalListListener and TPSFeedListener are given it back during ImportManager's wiring, so
     * this method can be re-entered while the service is still being wired.
     */
    @Provides
    @Singleton
    public JournalService provideJournalService() {
        if (null == singletonJournalService) {
            singletonJournalService = new JournalServiceImpl();
            Log.e(TAG, "provideJournalService(): hash = " + singletonJournalService.hashCode());
            ((JournalServiceImpl) singletonJournalService).inject(mJasAppComponent.getJournalDao(), mJasAppComponent.getArticleService(), mJasAppComponent.getImportManager(), mJasAppComponent.getNotificationCenter());
        }
        return singletonJournalService;
    }

    /**
     * Uses the same deferred FeedsInfo provider as AuthorizationService. Ten collaborators are
     * injected after caching, among them UpdateManager, which itself requests ImportManager and
     * six services.
     */
    @Provides
    @Singleton
    public InAppBillingService provideInAppBillingService() {
        if (null == singletonInAppBillingService) {
            singletonInAppBillingService = new InAppBillingServiceImpl(new Provider<FeedsInfo>() {
                @Override
                public FeedsInfo get() {
                    return getFeedsInfo(mJasAppComponent.getTheme(), mJasAppComponent.getSettings());
                }
            });
            Log.e(TAG, "provideInAppBillingService(): hash = " + singletonInAppBillingService.hashCode());
            ((InAppBillingServiceImpl) singletonInAppBillingService).inject(mJasAppComponent.getTheme(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getDownloadManager(), mJasAppComponent.getSubscriptionDao(), mJasAppComponent.getContext(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getImportManager(), mJasAppComponent.getUpdateManager());
        }
        return singletonInAppBillingService;
    }

    /**
     * Wired with DownloadManager, OperationManager, Settings, the login DAO, theme,
     * LastModifiedManager, Environment and the cache path; ImportManager and ArticleService are
     * the providers here that request it.
     */
    @Provides
    @Singleton
    public ResourceManager provideResourceManager() {
        if (null == singletonResourceManager) {
            singletonResourceManager = new ResourceManagerImpl();
            Log.d(TAG, "provideResourceManager(): hash = " + singletonResourceManager.hashCode());
            ((ResourceManagerImpl) singletonResourceManager).inject(mJasAppComponent.getDownloadManager(), mJasAppComponent.getOperationManager(), mJasAppComponent.getSettings(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getTheme(), mJasAppComponent.getLastModifiedManager(), mJasAppComponent.getEnvironment(), injectCachePath());
        }
        return singletonResourceManager;
    }

    /**
     * Needs only the theme, LoginDetailsDao and SubscriptionDao, so it can be built without any
     * service. AANHelper, the downloader, the services and the operation and resource managers all
     * share it.
     */
    @Provides
    @Singleton
    public DownloadManager provideDownloadManager() {
        if (null == singletonDownloadManager) {
            singletonDownloadManager = new DownloadManagerImpl();
            Log.d(TAG, "provideDownloadManager(): hash = " + singletonDownloadManager.hashCode());
            ((DownloadManagerImpl) singletonDownloadManager).inject(mJasAppComponent.getTheme(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getSubscriptionDao());
        }
        return singletonDownloadManager;
    }

    /**
     * Four collaborators go to the constructor and are resolved before the field is set. If any of
     * them asked for UpdateManager during its own creation, the field would still be null and a
     * second instance would be started. The nine injected afterwards are ImportManager, six
     * services and two DAOs.
     */
    @Provides
    @Singleton
    public UpdateManager provideUpdateManager() {
        if (null == singletonUpdateManager) {
            singletonUpdateManager = new UpdateManagerImpl(mJasAppComponent.getNotificationCenter(), mJasAppComponent.getCustomBroadcastReceiver(), mJasAppComponent.getSettings(), mJasAppComponent.getTheme());
            Log.e(TAG, "provideUpdateManager(): hash = " + singletonUpdateManager.hashCode());
            ((UpdateManagerImpl) singletonUpdateManager).inject(mJasAppComponent.getImportManager(), mJasAppComponent.getHomePageService(), mJasAppComponent.getIssueService(), mJasAppComponent.getVirtualIssueService(), mJasAppComponent.getSpecialSectionService(), mJasAppComponent.getArticleService(), mJasAppComponent.getJournalService(), mJasAppComponent.getJournalDao(), mJasAppComponent.getLoginDetailsDao());
        }
        return singletonUpdateManager;
    }

    /**
     * Shares the download manager, DAOs, Settings, LastModifiedManager and AANHelper;
     * provideResourceManager is the only provider in this module that requests it.
     */
    @Provides
    @Singleton
    public OperationManager provideOperationManager() {
        if (null == singletonOperationManager) {
            singletonOperationManager = new OperationManagerImpl();
            Log.e(TAG, "provideOperationManager(): hash = " + singletonOperationManager.hashCode());
            ((OperationManagerImpl) singletonOperationManager).inject(mJasAppComponent.getNotificationCenter(), mJasAppComponent.getDownloadManager(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getSubscriptionDao(), mJasAppComponent.getSettings(), mJasAppComponent.getLastModifiedManager(), mJasAppComponent.getAANHelper());
        }
        return singletonOperationManager;
    }

    /**
     * Its three constructor arguments are Dagger parameters resolved before the cache check. After
     * caching, thirty-one collaborators are requested, evaluated left to right in argument order,
     * including every feed listener and an unscoped IssueLoadNotificationProcessor. Each cached
     * listener is wired as it is requested, so the first ImportManager request builds almost the
     * whole listener layer.
     */
    @Provides
    @Singleton
    public ImportManager provideImportManager(final ArticleSimpleParser articleSimpleParser, final ArticleDao articleDao, final NotificationCenter notificationCenter) {
        if (null == singletonImportManager) {
            // Gets the same deferred FeedsInfo provider as the authorization and billing services,
            // so import URLs also follow the server currently chosen in Settings.
            singletonImportManager = new ImportManagerImpl(articleSimpleParser, articleDao, notificationCenter, new Provider<FeedsInfo>() {
                @Override
                public FeedsInfo get() {
                    return getFeedsInfo(mJasAppComponent.getTheme(), mJasAppComponent.getSettings());
                }
            });
            Log.d(TAG, "provideImportManager(): hash = " + singletonImportManager.hashCode());
            ((ImportManagerImpl) singletonImportManager).inject(mJasAppComponent.getResourceManager(), mJasAppComponent.getIssueSimpleParser(), mJasAppComponent.getIssueListFeedListener(), mJasAppComponent.getVirtualIssueListFeedListener(), mJasAppComponent.getIssueTocFeedListener(), mJasAppComponent.getVirtualIssueTocFeedListener(), mJasAppComponent.getInAppListener(), mJasAppComponent.getSocietyFeedListener(), mJasAppComponent.getSpecialSectionsFeedListener(), mJasAppComponent.getSpecialSectionFeedListener(), mJasAppComponent.getDynamicThemeListener(), mJasAppComponent.getTPSFeedListener(), mJasAppComponent.getAnnouncementFeedListener(), mJasAppComponent.getIssueLoadNotificationProcessor(), mJasAppComponent.getAdvertisementFeedListener(), mJasAppComponent.getHomePageFeedListener(), mJasAppComponent.getRssUpdateListenerProvider(), mJasAppComponent.getFeedItemContentListener(), mJasAppComponent.getAffiliationFeedListener(), mJasAppComponent.getRestrictedStatusFeedListener(), mJasAppComponent.getLastModifiedManager(), mJasAppComponent.getSettings(), mJasAppComponent.getJournalListListener(), mJasAppComponent.getSearchResultFeedListener(), mJasAppComponent.getIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getEarlyViewFeedListener(), mJasAppComponent.getAcceptedArticleFeedListener(), mJasAppComponent.getArticleRefFeedListener(), mJasAppComponent.getSubscriptionListListener());
        }
        return singletonImportManager;
    }

    /**
     * Depends only on Settings. No provider in this module requests it, so it is built only when
     * an injection site outside this module asks for it.
     */
    @Provides
    @Singleton
    public AdvertisementManager provideAdvertisementManager() {
        if (null == singletonAdvertisementManager) {
            singletonAdvertisementManager = new AdvertisementManagerImpl();
            Log.e(TAG, "provideAdvertisementManager(): hash = " + singletonAdvertisementManager.hashCode());
            ((AdvertisementManagerImpl) singletonAdvertisementManager).inject(mJasAppComponent.getSettings());
        }
        return singletonAdvertisementManager;
    }

    /**
     * Wired with the generic SimpleParser, NotificationCenter, HomePageService and cache path;
     * ImportManager is the provider here that requests it.
     */
    @Provides
    @Singleton
    public RssUpdateListenerProvider provideRssUpdateListenerProvider() {
        if (null == singletonRssUpdateListenerProvider) {
            singletonRssUpdateListenerProvider = new RssUpdateListenerProviderImpl();
            Log.e(TAG, "provideRssUpdateListenerProviderImpl(): hash = " + singletonRssUpdateListenerProvider.hashCode());
            ((RssUpdateListenerProviderImpl) singletonRssUpdateListenerProvider).inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getHomePageService(), injectCachePath());
        }
        return singletonRssUpdateListenerProvider;
    }

    /**
     * Receives the same six collaborators in the same order as EarlyViewFeedListener; the two
     * providers differ only in the listener class they build.
     */
    @Provides
    @Singleton
    public AcceptedArticleFeedListener provideAcceptedArticleFeedListener() {
        if (null == singletonAcceptedArticleFeedListener) {
            singletonAcceptedArticleFeedListener = new AcceptedArticleFeedListener();
            Log.i(TAG, "provideAcceptedArticleFeedListener(): hash = " + singletonAcceptedArticleFeedListener.hashCode());
            singletonAcceptedArticleFeedListener.inject(mJasAppComponent.getArticleRefSimpleParser(), mJasAppComponent.getArticleDao(), mJasAppComponent.getArticleService(), mJasAppComponent.getJournalDao(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonAcceptedArticleFeedListener;
    }

    /**
     * Uses the generic SimpleParser with NotificationCenter and Settings; nothing here connects
     * this listener to AdvertisementManager.
     */
    @Provides
    @Singleton
    public AdvertisementFeedListener provideAdvertisementFeedListener() {
        if (null == singletonAdvertisementFeedListener) {
            singletonAdvertisementFeedListener = new AdvertisementFeedListener();
            Log.i(TAG, "provideAdvertisementFeedListener(): hash = " + singletonAdvertisementFeedListener.hashCode());
            singletonAdvertisementFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonAdvertisementFeedListener;
    }

    /**
     * Takes no parser, only NotificationCenter, Settings and LoginDetailsDao.
     */
    @Provides
    @Singleton
    public AffiliationFeedListener provideAffiliationFeedListener() {
        if (null == singletonAffiliationFeedListener) {
            singletonAffiliationFeedListener = new AffiliationFeedListener();
            Log.i(TAG, "provideAffiliationFeedListener(): hash = " + singletonAffiliationFeedListener.hashCode());
            singletonAffiliationFeedListener.inject(mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getLoginDetailsDao());
        }
        return singletonAffiliationFeedListener;
    }

    /**
     * The phone check runs once, on mContext, when the listener is first built, and its result is
     * passed as a constructor argument. AnnouncementService and the cache path are injected
     * afterwards.
     */
    @Provides
    @Singleton
    public AnnouncementFeedListener provideAnnouncementFeedListener() {
        if (null == singletonAnnouncementFeedListener) {
            singletonAnnouncementFeedListener = new AnnouncementFeedListener(DeviceUtils.isPhone(mContext));
            Log.i(TAG, "provideAnnouncementFeedListener(): hash = " + singletonAnnouncementFeedListener.hashCode());
            singletonAnnouncementFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getAnnouncementService(), injectCachePath());
        }
        return singletonAnnouncementFeedListener;
    }

    /**
     * Evaluates isTablet on the component's context at wiring time and passes that boolean along
     * with the theme, settings and cache path.
     */
    @Provides
    @Singleton
    public DynamicThemeListener provideDynamicThemeListener() {
        if (null == singletonDynamicThemeListener) {
            singletonDynamicThemeListener = new DynamicThemeListener();
            Log.i(TAG, "provideDynamicThemeListener(): hash = " + singletonDynamicThemeListener.hashCode());
            singletonDynamicThemeListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getTheme(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), injectCachePath(), DeviceUtils.isTablet(mJasAppComponent.getContext()));
        }
        return singletonDynamicThemeListener;
    }

    /**
     * Same collaborators as AcceptedArticleFeedListener: the article-reference parser, article and
     * journal data access, ArticleService, notifications and settings.
     */
    @Provides
    @Singleton
    public EarlyViewFeedListener provideEarlyViewFeedListener() {
        if (null == singletonEarlyViewFeedListener) {
            singletonEarlyViewFeedListener = new EarlyViewFeedListener();
            Log.i(TAG, "provideEarlyViewFeedListener(): hash = " + singletonEarlyViewFeedListener.hashCode());
            singletonEarlyViewFeedListener.inject(mJasAppComponent.getArticleRefSimpleParser(), mJasAppComponent.getArticleDao(), mJasAppComponent.getArticleService(), mJasAppComponent.getJournalDao(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonEarlyViewFeedListener;
    }

    /**
     * Needs only the NotificationCenter.
     */
    @Provides
    @Singleton
    public FeedItemContentListener provideFeedItemContentListener() {
        if (null == singletonFeedItemContentListener) {
            singletonFeedItemContentListener = new FeedItemContentListener();
            Log.i(TAG, "provideFeedItemContentListener(): hash = " + singletonFeedItemContentListener.hashCode());
            singletonFeedItemContentListener.inject(mJasAppComponent.getNotificationCenter());
        }
        return singletonFeedItemContentListener;
    }

    /**
     * Shares HomePageService with RssUpdateListenerProvider and gets the cache path by a direct
     * injectCachePath call.
     */
    @Provides
    @Singleton
    public HomePageFeedListener provideHomePageFeedListener() {
        if (null == singletonHomePageFeedListener) {
            singletonHomePageFeedListener = new HomePageFeedListener();
            Log.i(TAG, "provideHomePageFeedListener(): hash = " + singletonHomePageFeedListener.hashCode());
            singletonHomePageFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getHomePageService(), injectCachePath());
        }
        return singletonHomePageFeedListener;
    }

    /**
     * The only listener given SharedPreferences directly instead of Settings; it also takes the
     * generic parser, NotificationCenter and Theme.
     */
    @Provides
    @Singleton
    public InAppListener provideInAppListener() {
        if (null == singletonInAppListener) {
            singletonInAppListener = new InAppListener();
            Log.i(TAG, "provideInAppListener(): hash = " + singletonInAppListener.hashCode());
            singletonInAppListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getSharedPreferences(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getTheme());
        }
        return singletonInAppListener;
    }

    /**
     * Issue-list listener wired with the issue parser, IssueDao, JournalDao, NotificationCenter
     * and Settings; the virtual-issue list listener below has the same shape with virtual-issue
     * types.
     */
    @Provides
    @Singleton
    public IssueListFeedListener provideIssueListFeedListener() {
        if (null == singletonIssueListFeedListener) {
            singletonIssueListFeedListener = new IssueListFeedListener();
            Log.i(TAG, "provideIssueListFeedListener(): hash = " + singletonIssueListFeedListener.hashCode());
            singletonIssueListFeedListener.inject(mJasAppComponent.getIssueSimpleParser(), mJasAppComponent.getIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonIssueListFeedListener;
    }

    /**
     * The argument order differs from the issue-list listener: DAOs first, then the parser, then
     * NotificationCenter, as IssueTocFeedListener.inject expects.
     */
    @Provides
    @Singleton
    public IssueTocFeedListener provideIssueTocFeedListener() {
        if (null == singletonIssueTocFeedListener) {
            singletonIssueTocFeedListener = new IssueTocFeedListener();
            Log.i(TAG, "provideIssueTocFeedListener(): hash = " + singletonIssueTocFeedListener.hashCode());
            singletonIssueTocFeedListener.inject(mJasAppComponent.getIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getIssueSimpleParser(), mJasAppComponent.getNotificationCenter());
        }
        return singletonIssueTocFeedListener;
    }

    /**
     * Uses JournalSimpleParser and JournalService, which ties journal-list processing to the
     * service that ImportManager also feeds.
     */
    @Provides
    @Singleton
    public JournalListListener provideJournalListListener() {
        if (null == singletonJournalListListener) {
            singletonJournalListListener = new JournalListListener();
            Log.i(TAG, "provideJournalListListener(): hash = " + singletonJournalListListener.hashCode());
            singletonJournalListListener.inject(mJasAppComponent.getJournalSimpleParser(), mJasAppComponent.getJournalService(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonJournalListListener;
    }

    /**
     * Given the generic parser, ArticleService and NotificationCenter.
     */
    @Provides
    @Singleton
    public RestrictedStatusFeedListener provideRestrictedStatusFeedListener() {
        if (null == singletonRestrictedStatusFeedListener) {
            singletonRestrictedStatusFeedListener = new RestrictedStatusFeedListener();
            Log.i(TAG, "provideRestrictedStatusFeedListener(): hash = " + singletonRestrictedStatusFeedListener.hashCode());
            singletonRestrictedStatusFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getArticleService(), mJasAppComponent.getNotificationCenter());
        }
        return singletonRestrictedStatusFeedListener;
    }

    /**
     * Takes two parsers, one for search results and one for article references, plus
     * NotificationCenter, Settings and ArticleService.
     */
    @Provides
    @Singleton
    public SearchResultFeedListener provideSearchResultFeedListener() {
        if (null == singletonSearchResultFeedListener) {
            singletonSearchResultFeedListener = new SearchResultFeedListener();
            Log.i(TAG, "provideSearchResultFeedListener(): hash = " + singletonSearchResultFeedListener.hashCode());
            singletonSearchResultFeedListener.inject(mJasAppComponent.getSearchResultSimpleParser(), mJasAppComponent.getArticleRefSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings(), mJasAppComponent.getArticleService());
        }
        return singletonSearchResultFeedListener;
    }

    /**
     * Uses the generic parser with NotificationCenter and Settings only.
     */
    @Provides
    @Singleton
    public SocietyFeedListener provideSocietyFeedListener() {
        if (null == singletonSocietyFeedListener) {
            singletonSocietyFeedListener = new SocietyFeedListener();
            Log.i(TAG, "provideSocietyFeedListener(): hash = " + singletonSocietyFeedListener.hashCode());
            singletonSocietyFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonSocietyFeedListener;
    }

    /**
     * Single special-section listener, wired with its own parser, SpecialSectionService,
     * ArticleService, JournalDao and NotificationCenter.
     */
    @Provides
    @Singleton
    public SpecialSectionFeedListener provideSpecialSectionFeedListener() {
        if (null == singletonSpecialSectionFeedListener) {
            singletonSpecialSectionFeedListener = new SpecialSectionFeedListener();
            Log.i(TAG, "provideSpecialSectionFeedListener(): hash = " + singletonSpecialSectionFeedListener.hashCode());
            singletonSpecialSectionFeedListener.inject(mJasAppComponent.getSpecialSectionSimpleParser(), mJasAppComponent.getSpecialSectionService(), mJasAppComponent.getArticleService(), mJasAppComponent.getJournalDao(), mJasAppComponent.getNotificationCenter());
        }
        return singletonSpecialSectionFeedListener;
    }

    /**
     * Special-sections list listener, wired with the generic parser instead of
     * SpecialSectionSimpleParser, and with no ArticleService.
     */
    @Provides
    @Singleton
    public SpecialSectionsFeedListener provideSpecialSectionsFeedListener() {
        if (null == singletonSpecialSectionsFeedListener) {
            singletonSpecialSectionsFeedListener = new SpecialSectionsFeedListener();
            Log.i(TAG, "provideSpecialSectionsFeedListener(): hash = " + singletonSpecialSectionsFeedListener.hashCode());
            singletonSpecialSectionsFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getSpecialSectionService(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getJournalDao());
        }
        return singletonSpecialSectionsFeedListener;
    }

    /**
     * Wired with seven collaborators, including JournalService and AuthorizationService. Its
     * request for AuthorizationService during ImportManager's wiring can be what first builds that
     * service.
     */
    @Provides
    @Singleton
    public TPSFeedListener provideTPSFeedListener() {
        if (null == singletonTPSFeedListener) {
            singletonTPSFeedListener = new TPSFeedListener();
            Log.i(TAG, "provideTPSFeedListener(): hash = " + singletonTPSFeedListener.hashCode());
            singletonTPSFeedListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getLoginDetailsDao(), mJasAppComponent.getSettings(), mJasAppComponent.getTPSSiteDao(), mJasAppComponent.getJournalService(), mJasAppComponent.getAuthorizationService(), mJasAppComponent.getNotificationCenter());
        }
        return singletonTPSFeedListener;
    }

    /**
     * Virtual-issue counterpart of the issue-list listener, with the same argument order.
     */
    @Provides
    @Singleton
    public VirtualIssueListFeedListener provideVirtualIssueListFeedListener() {
        if (null == singletonVirtualIssueListFeedListener) {
            singletonVirtualIssueListFeedListener = new VirtualIssueListFeedListener();
            Log.i(TAG, "provideVirtualIssueListFeedListener(): hash = " + singletonVirtualIssueListFeedListener.hashCode());
            singletonVirtualIssueListFeedListener.inject(mJasAppComponent.getVirtualIssueSimpleParser(), mJasAppComponent.getVirtualIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSettings());
        }
        return singletonVirtualIssueListFeedListener;
    }

    /**
     * Virtual-issue counterpart of IssueTocFeedListener, with the DAOs first and the parser third.
     */
    @Provides
    @Singleton
    public VirtualIssueTocFeedListener provideVirtualIssueTocFeedListener() {
        if (null == singletonVirtualIssueTocFeedListener) {
            singletonVirtualIssueTocFeedListener = new VirtualIssueTocFeedListener();
            Log.i(TAG, "provideVirtualIssueTocFeedListener(): hash = " + singletonVirtualIssueTocFeedListener.hashCode());
            singletonVirtualIssueTocFeedListener.inject(mJasAppComponent.getVirtualIssueDao(), mJasAppComponent.getJournalDao(), mJasAppComponent.getVirtualIssueSimpleParser(), mJasAppComponent.getNotificationCenter());
        }
        return singletonVirtualIssueTocFeedListener;
    }

    /**
     * Given the article-reference parser, NotificationCenter and ArticleService.
     */
    @Provides
    @Singleton
    public ArticleRefFeedListener provideArticleRefFeedListener() {
        if (null == singletonArticleRefFeedListener) {
            singletonArticleRefFeedListener = new ArticleRefFeedListener();
            Log.i(TAG, "provideArticleRefFeedListener(): hash = " + singletonArticleRefFeedListener.hashCode());
            singletonArticleRefFeedListener.inject(mJasAppComponent.getArticleRefSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getArticleService());
        }
        return singletonArticleRefFeedListener;
    }

    /**
     * Given the generic parser, NotificationCenter and SubscriptionDao, which DownloadManager and
     * InAppBillingService also share.
     */
    @Provides
    @Singleton
    public SubscriptionListListener provideSubscriptionListListener() {
        if (null == singletonSubscriptionListListener) {
            singletonSubscriptionListListener = new SubscriptionListListener();
            Log.i(TAG, "provideSubscriptionListListener(): hash = " + singletonSubscriptionListListener.hashCode());
            singletonSubscriptionListListener.inject(mJasAppComponent.getSimpleParser(), mJasAppComponent.getNotificationCenter(), mJasAppComponent.getSubscriptionDao());
        }
        return singletonSubscriptionListListener;
    }

    @Provides
    @Singleton
    public ArticleRefSimpleParser provideArticleRefSimpleParser() {
        ArticleRefSimpleParserImpl articleRefSimpleParser = new ArticleRefSimpleParserImpl();
        Log.d(TAG, "provideArticleRefSimpleParser(): hash = " + articleRefSimpleParser.hashCode());
        return articleRefSimpleParser;
    }

    /**
     * Shared by IssueService, ImportManager and both issue listeners when the component scopes it.
     */
    @Provides
    @Singleton
    public IssueSimpleParser provideIssueSimpleParser() {
        IssueSimpleParserImpl issueSimpleParser = new IssueSimpleParserImpl();
        Log.d(TAG, "provideIssueSimpleParser(): hash = " + issueSimpleParser.hashCode());
        return issueSimpleParser;
    }

    /**
     * Used by VirtualIssueService and the two virtual-issue listeners.
     */
    @Provides
    @Singleton
    public VirtualIssueSimpleParser provideVirtualIssueSimpleParser() {
        VirtualIssueSimpleParserImpl virtualIssueSimpleParser = new VirtualIssueSimpleParserImpl();
        Log.d(TAG, "provideVirtualIssueSimpleParser(): hash = " + virtualIssueSimpleParser.hashCode());
        return virtualIssueSimpleParser;
    }

    /**
     * Also passed as a Dagger parameter into provideImportManager's constructor call.
     */
    @Provides
    @Singleton
    public ArticleSimpleParser provideArticleSimpleParser() {
        ArticleSimpleParserImpl articleSimpleParser = new ArticleSimpleParserImpl();
        Log.d(TAG, "provideArticleSimpleParser(): hash = " + articleSimpleParser.hashCode());
        return articleSimpleParser;
    }

    /**
     * The generic parser, handed to the most consumers, including several listeners, the RSS
     * provider and the notification processor.
     */
    @Provides
    @Singleton
    public SimpleParser provideSimpleParser() {
        SimpleParserImpl simpleParser = new SimpleParserImpl();
        Log.d(TAG, "provideSimpleParser(): hash = " + simpleParser.hashCode());
        return simpleParser;
    }

    /**
     * Only JournalListListener requests this parser here.
     */
    @Provides
    @Singleton
    public JournalSimpleParser provideJournalSimpleParser() {
        JournalSimpleParserImpl journalSimpleParser = new JournalSimpleParserImpl();
        Log.d(TAG, "provideJournalSimpleParser(): hash = " + journalSimpleParser.hashCode());
        return journalSimpleParser;
    }

    /**
     * Only SpecialSectionFeedListener requests this parser here.
     */
    @Provides
    @Singleton
    public SpecialSectionSimpleParser provideSpecialSectionSimpleParser() {
        SpecialSectionSimpleParserImpl specialSectionSimpleParser = new SpecialSectionSimpleParserImpl();
        Log.d(TAG, "provideSpecialSectionSimpleParser(): hash = " + specialSectionSimpleParser.hashCode());
        return specialSectionSimpleParser;
    }

    /**
     * Only SearchResultFeedListener requests this parser here.
     */
    @Provides
    @Singleton
    public SearchResultSimpleParser provideSearchResultSimpleParser() {
        SearchResultSimpleParserImpl searchResultSimpleParser = new SearchResultSimpleParserImpl();
        Log.d(TAG, "provideSearchResultSimpleParser(): hash = " + searchResultSimpleParser.hashCode());
        return searchResultSimpleParser;
    }

    /**
     * Static cache, so the first module to build the DAO fixes which helper it uses.
     * ArticleService is injected after the DAO is stored; provideArticleService asks for IssueDao
     * during its own wiring and then receives this stored DAO.
     */
    @Provides
    @Singleton
    public IssueDao provideIssueDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticIssueDaoImpl) {
            staticIssueDaoImpl = new IssueDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideIssueDao(): hash = " + staticIssueDaoImpl.hashCode());
            staticIssueDaoImpl.inject(mJasAppComponent.getArticleService());
        }
        return staticIssueDaoImpl;
    }

    /**
     * Same pattern as IssueDao; storing before inject is what ends the VirtualIssueDao and
     * ArticleService loop.
     */
    @Provides
    @Singleton
    public VirtualIssueDao provideVirtualIssueDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticVirtualIssueDao) {
            staticVirtualIssueDao = new VirtualIssueDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideVirtualIssueDao(): hash = " + staticVirtualIssueDao.hashCode());
            ((VirtualIssueDaoImpl) staticVirtualIssueDao).inject(mJasAppComponent.getArticleService());
        }
        return staticVirtualIssueDao;
    }

    /**
     * FilterFactory arrives as a Dagger parameter resolved before the null check, so it is
     * requested even when the cached DAO is returned.
     */
    @Provides
    @Singleton
    public JournalDao provideJournalDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper, FilterFactory filterFactory) {
        if (null == staticJournalDao) {
            staticJournalDao = new JournalDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideJournalDao(): hash = " + staticJournalDao.hashCode());
            ((JournalDaoImpl) staticJournalDao).inject(filterFactory);
        }
        return staticJournalDao;
    }

    /**
     * Needs only the helper. Settings, the downloaders, managers and several services share this
     * one static instance.
     */
    @Provides
    @Singleton
    public LoginDetailsDao provideLoginDetailsDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticLoginDetailsDao) {
            staticLoginDetailsDao = new LoginDetailsDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideLoginDetailsDao(): hash = " + staticLoginDetailsDao.hashCode());
        }
        return staticLoginDetailsDao;
    }

    /**
     * The ArticleSpecialSectionDao it is given can be null if that DAO's constructor failed.
     */
    @Provides
    @Singleton
    public ArticleDao provideArticleDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticArticleDao) {
            staticArticleDao = new ArticleDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideArticleDao(): hash = " + staticArticleDao.hashCode());
            ((ArticleDaoImpl) staticArticleDao).inject(mJasAppComponent.getArticleSpecialSectionDao());
        }
        return staticArticleDao;
    }

    /**
     * ArticleSpecialSectionDaoImpl's constructor can throw SQLException. The stack trace is
     * printed, the static field stays null and null is returned, so the next direct call tries
     * again.
     */
    @Provides
    @Singleton
    public ArticleSpecialSectionDao provideArticleSpecialSectionDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticArticleSpecialSectionDao) {
            try {
                staticArticleSpecialSectionDao = new ArticleSpecialSectionDaoImpl(ormLiteSqliteOpenHelper);
                Log.d(TAG, "provideArticleSpecialSectionDao(): hash = " + staticArticleSpecialSectionDao.hashCode());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return staticArticleSpecialSectionDao;
    }

    /**
     * Shared by AuthorizationService and TPSFeedListener.
     */
    @Provides
    @Singleton
    public TPSSiteDao provideTPSSiteDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticTPSSiteDao) {
            staticTPSSiteDao = new TPSSiteDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideTPSSiteDao(): hash = " + staticTPSSiteDao.hashCode());
        }
        return staticTPSSiteDao;
    }

    /**
     * Shared by DownloadManager, OperationManager, InAppBillingService and
     * SubscriptionListListener.
     */
    @Provides
    @Singleton
    public SubscriptionDao provideSubscriptionDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticSubscriptionDao) {
            staticSubscriptionDao = new SubscriptionDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideSubscriptionDao(): hash = " + staticSubscriptionDao.hashCode());
        }
        return staticSubscriptionDao;
    }

    /**
     * No provider in this module requests this DAO; it is built only when an injection site
     * outside this module asks for it.
     */
    @Provides
    @Singleton
    public SettingsMainFeedUrlRecordDao provideSettingsMainFeedUrlRecordDao(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticSettingsMainFeedUrlRecordDao) {
            staticSettingsMainFeedUrlRecordDao = new SettingsMainFeedUrlRecordDaoImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideSettingsMainFeedUrlRecordDao(): hash = " + staticSettingsMainFeedUrlRecordDao.hashCode());
        }
        return staticSettingsMainFeedUrlRecordDao;
    }

    /**
     * Static like the DAOs; built on the same helper the first caller supplied.
     */
    @Provides
    @Singleton
    public FilterFactory provideFilterFactory(OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper) {
        if (null == staticFilterFactory) {
            staticFilterFactory = new FilterFactoryImpl(ormLiteSqliteOpenHelper);
            Log.d(TAG, "provideFilterFactory(): hash = " + staticFilterFactory.hashCode());
        }
        return staticFilterFactory;
    }

    /**
     * Reads the cache directory on every call. Several providers call this method directly,
     * bypassing Dagger, but they get the same absolute path as the named binding.
     */
    @Provides
    @Named(value = "InjectCachePath")
    String injectCachePath() {
        return mContext.getCacheDir().getAbsolutePath();
    }

    /**
     * Derives the database file path from the cache path. Example: a prefix P outside
     * /var/folders/ gives P joined with a db folder and journalapp.db.
     */
    @Provides
    @Named("InjectDatabasePath")
    String injectDatabasePath(@Named("InjectCachePath") String prefix) {
        String path = null;

        Log.e(TAG, "injectDatabasePath(): path = " + prefix);

        // For a prefix beginning with /var/folders/, the path is the bare file name journalapp.db,
        // with no directory part.
        if (prefix.startsWith("/var/folders/")) {
            path = "journalapp.db";
        } else {
            path = FileUtils.joinPath(prefix, "db", "journalapp.db");
        }
        return path;
    }

    /**
     * Builds a fresh FeedsInfo on every call, taking the current server from Settings and asking
     * Theme for that server's base URL and named feeds. The deferred providers in the
     * authorization, billing and import services call this.
     */
    private FeedsInfo getFeedsInfo(Theme theme, Settings settings) {

        FeedsInfo feedsFragmentPageFeedsInfo = new FeedsInfo();

        // Each feed here is the server base URL, a slash and a fixed name. Example: with base S
        // the journal list becomes S/journalList.feed. The keywords-info feed ends in a question
        // mark so query parameters can be appended.
        feedsFragmentPageFeedsInfo.setSubscriptionListFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "subscriptionList.feed"));
        feedsFragmentPageFeedsInfo.setJournalListFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "journalList.feed"));
        feedsFragmentPageFeedsInfo.setEarlyViewFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "earlyViewArticleRefs.feed"));
        feedsFragmentPageFeedsInfo.setAcceptedArticleFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "acceptedArticleRefs.feed"));
        feedsFragmentPageFeedsInfo.setIssueListFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "issueList.feed"));
        feedsFragmentPageFeedsInfo.setVirtualIssueListFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "vIssueList.feed"));
        feedsFragmentPageFeedsInfo.setSpecialSectionsListFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "specialSections.feed"));
        feedsFragmentPageFeedsInfo.setKeywordsFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "keywords.feed"));
        feedsFragmentPageFeedsInfo.setSubscribedKeywordsFeed(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "keywordsInfo.feed?"));

        // Prefixes end at the query key, so callers append an identifier. Example: base S and DOI
        // D give S/article.zip?doi= followed by D; search also ends in a bare question mark.
        feedsFragmentPageFeedsInfo.setArticleZipPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "article.zip?doi="));
        feedsFragmentPageFeedsInfo.setArticleInfoPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "articleInfo.feed?doi="));
        // The literal %s%s is the substituted argument, not part of the format string, so it
        // survives. Example: base S gives the template S/%s%s, which a later String.format fills
        // with two values.
        feedsFragmentPageFeedsInfo.setIssueZipUrlTemplate(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "%s%s"));
        feedsFragmentPageFeedsInfo.setIssueTocPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "issueToc.feed?doi="));
        feedsFragmentPageFeedsInfo.setVirtualIssueTocPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "vIssueToc.feed?id="));
        feedsFragmentPageFeedsInfo.setSpecialSectionPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "specialSectionArticles.feed?id="));
        feedsFragmentPageFeedsInfo.setSearchFeedPrefix(String.format("%s/%s", theme.getServerUrlOnServer(settings.getCurrentServer()), "search.feed?"));

        // These feeds are complete URLs that Theme returns per server, with no suffix added here.
        feedsFragmentPageFeedsInfo.setInAppContentFeed(theme.getInAppContentFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setSocietyFeed(theme.getSocietyFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setTPSFeed(theme.getTPSFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setAdvertisementFeed(theme.getAdvertisementFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setLicenseFeed(theme.getLicenseFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setRegisterNewUserFeed(theme.getRegisterNewUserFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setHomeScreenFeed(theme.getHomeScreenFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setAnnouncementFeed(theme.getAnnouncementsFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setRssContentFeed(theme.getRssContentFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setAffiliationFeed(theme.getAffiliationFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setRestrictedFeed(theme.getRestrictedStatusFeed(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setMcsIdentityFeed(theme.getMcsIdentityFeedOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setDynamicThemeFeed(theme.getDynamicThemeOnServer(settings.getCurrentServer()));
        feedsFragmentPageFeedsInfo.setArticleRefFeed(theme.getArticleRefOnServer(settings.getCurrentServer()));


        // Returned unshared; nothing here caches it, so each caller gets URLs for the server that
        // is current at the time of the call.
        return feedsFragmentPageFeedsInfo;
    }
}
