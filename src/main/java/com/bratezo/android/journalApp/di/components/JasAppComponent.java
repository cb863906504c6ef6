/*
 * Declares the Dagger component that builds the app's object graph from the bindings in
 * JasAppModule. Its no-argument getters hand graph objects to code that asks the component
 * directly. Its void inject overloads fill the @Inject fields and methods of objects that were
 * constructed elsewhere and are passed in after construction. At compile time Dagger generates the
 * implementation, conventionally named DaggerJasAppComponent, and fails the build if any returned
 * type or injected member lacks a binding. Singleton-scoped objects are cached per component
 * instance, so a second component gets its own separate set of them.
 */
package com.bratezo.android.journalApp.di.components;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bratezo.android.journalApp.activity.AlertDialogActivity;
import com.bratezo.android.journalApp.activity.ArticleViewFragment;
import com.bratezo.android.journalApp.activity.FeedListActivity;
import com.bratezo.android.journalApp.activity.FiguresFragment;
import com.bratezo.android.journalApp.activity.GetAccessDialogFragment;
import com.bratezo.android.journalApp.activity.IssueTOCFragment;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.activity.OauthAuthorizationActivity;
import com.bratezo.android.journalApp.activity.PdfViewActivity;
import com.bratezo.android.journalApp.activity.SpecialSectionArticlesActivity;
import com.bratezo.android.journalApp.activity.SplashScreenActivity;
import com.bratezo.android.journalApp.activity.SponsoredPromoActivity;
import com.bratezo.android.journalApp.activity.UpdateOperationActivity;
import com.bratezo.android.journalApp.activity.WebBrowserActivity;
import com.bratezo.android.journalApp.adapter.ArticleInfoAdapter;
import com.bratezo.android.journalApp.adapter.FiguresAdapter;
import com.bratezo.android.journalApp.adapter.ReferencesAdapter;
import com.bratezo.android.journalApp.adapter.SupportingInfoAdapter;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.authorization.OAuthHelper;
import com.bratezo.android.journalApp.base.BaseArticleComponentHostFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.ArticleComponent;
import com.bratezo.android.journalApp.components.ArticleRefComponent;
import com.bratezo.android.journalApp.components.FeedItemDetailsComponent;
import com.bratezo.android.journalApp.components.FeedListComponent;
import com.bratezo.android.journalApp.components.GlobalSearchComponent;
import com.bratezo.android.journalApp.components.HomePageComponent;
import com.bratezo.android.journalApp.components.JournalHomeFragment;
import com.bratezo.android.journalApp.components.NewMainMenu;
import com.bratezo.android.journalApp.components.SocietyGlobalSearchComponent;
import com.bratezo.android.journalApp.components.SocietyHomeFragment;
import com.bratezo.android.journalApp.components.TabletMenu;
import com.bratezo.android.journalApp.components.search.ArticleSearcher;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.controller.DriveController;
import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.controller.VideoController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.modules.JasAppModule;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.fragment.TOCContent;
import com.bratezo.android.journalApp.fragment.access.ScreenAFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenBFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenCFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenDFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenRegisterConfirmFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenRegisterErrorFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenRegisterFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenSubscriptionFragment;
import com.bratezo.android.journalApp.fragment.access.ScreenSubscriptionFromGooglePlayFragment;
import com.bratezo.android.journalApp.fragment.access.TPSLoginFragment;
import com.bratezo.android.journalApp.fragment.access.TPSSelectionFragment;
import com.bratezo.android.journalApp.fragment.announcement.AnnouncementFragment;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewAdvContent;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewContent;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewPageIndicator;
import com.bratezo.android.journalApp.fragment.articleView.CenterBarArticleViewContainer;
import com.bratezo.android.journalApp.fragment.articleView.CenterBarListFragment;
import com.bratezo.android.journalApp.fragment.articleView.LeftBarArticleView;
import com.bratezo.android.journalApp.fragment.feeds.FeedItemDetailsFragment;
import com.bratezo.android.journalApp.fragment.feeds.FeedItemsViewerFragment;
import com.bratezo.android.journalApp.fragment.feeds.FeedListFragment;
import com.bratezo.android.journalApp.fragment.feeds.FeedListViewerFragment;
import com.bratezo.android.journalApp.fragment.feeds.SocietyFavoritesFragment;
import com.bratezo.android.journalApp.fragment.feeds.SocietyGlobalSearchFragment;
import com.bratezo.android.journalApp.fragment.figures.FigureFragment;
import com.bratezo.android.journalApp.fragment.figures.FigureImageFragment;
import com.bratezo.android.journalApp.fragment.figures.FigureTableFragment;
import com.bratezo.android.journalApp.fragment.issue.IssueTocSectionsFragment10inch;
import com.bratezo.android.journalApp.fragment.issue.IssueTocSectionsFragment7inch;
import com.bratezo.android.journalApp.fragment.popups.PopupAuthorsInfo;
import com.bratezo.android.journalApp.fragment.popups.PopupCitation;
import com.bratezo.android.journalApp.fragment.popups.PopupFontPicker;
import com.bratezo.android.journalApp.fragment.popups.PopupFragment;
import com.bratezo.android.journalApp.fragment.popups.PopupSelectLink;
import com.bratezo.android.journalApp.fragment.search.SearchRequestFormFragment;
import com.bratezo.android.journalApp.fragment.search.SearchResultFragment;
import com.bratezo.android.journalApp.fragment.settings.AccessCodeChecker;
import com.bratezo.android.journalApp.fragment.settings.SettingsFragment;
import com.bratezo.android.journalApp.fragment.specialsection.SpecialSectionArticlesFragment;
import com.bratezo.android.journalApp.fragment.tabs.AcceptedArticlesContent;
import com.bratezo.android.journalApp.fragment.tabs.DummyFragment;
import com.bratezo.android.journalApp.fragment.tabs.EarlyViewContent;
import com.bratezo.android.journalApp.fragment.tabs.GlobalSearchFragment;
import com.bratezo.android.journalApp.fragment.tabs.InfoFragment;
import com.bratezo.android.journalApp.fragment.tabs.IssuesContent;
import com.bratezo.android.journalApp.fragment.tabs.PagerFragment;
import com.bratezo.android.journalApp.fragment.tabs.SavedArticlesFragment;
import com.bratezo.android.journalApp.fragment.tabs.SmartphoneMenuFragment;
import com.bratezo.android.journalApp.fragment.tabs.SpecialSectionsFragment;
import com.bratezo.android.journalApp.fragment.tabs.TestFragment;
import com.bratezo.android.journalApp.fragment.tabs.VirtualIssuesContent;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.pushnotifications.JasAirshipReceiver;
import com.bratezo.android.journalApp.receiver.BroadcastReceiversLauncherLauncherImpl;
import com.bratezo.android.journalApp.utils.AdViewController;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.ArticleSpecialSectionDao;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SettingsMainFeedUrlRecordDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.http.OperationManager;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.manager.AdvertisementManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.manager.RssUpdateListenerProvider;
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
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParser;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParser;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParser;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.data.xml.loader.EarlyViewFeedLoader;
import com.bratezo.wol.client.android.journalApp.receiver.BroadcastReceiversLauncher;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.Component;

import javax.inject.Singleton;

import org.solovyev.android.checkout.Billing;

@Singleton
@Component(modules = { JasAppModule.class })
public interface JasAppComponent {

    // Context and Application are two separate bindings, each resolved from whatever JasAppModule
    // supplies for that exact type. Nothing in this interface says they are the same object.
    Context getContext();
    Application getApplication();
    // Each getter resolves its return type's binding and first builds any dependencies that
    // binding needs. A single call can therefore construct a whole chain of objects: every time
    // for unscoped bindings, and only on the first call for singleton-scoped ones.
    ErrorManager getErrorManager();
    DriveController getDriveController();
    WebController getWebController();
    // Deleting a getter only removes this accessor. The binding itself stays available to @Inject
    // members elsewhere as long as JasAppModule or an @Inject constructor still supplies it.
    DownloadManager getDownloadManager();
    RssUpdateListenerProvider getRssUpdateListenerProvider();
    // Dagger matches each getter by its exact return type, not by subtypes or interfaces. Changing
    // a listener getter to return a supertype therefore needs a binding for that exact supertype,
    // or compilation fails.
    FeedItemContentListener getFeedItemContentListener();
    RestrictedStatusFeedListener getRestrictedStatusFeedListener();
    SubscriptionListListener getSubscriptionListListener();
    AffiliationFeedListener getAffiliationFeedListener();
    InAppListener getInAppListener();
    TPSFeedListener getTPSFeedListener();
    EarlyViewFeedLoader getEarlyViewFeedLoader();
    EarlyViewFeedListener getEarlyViewFeedListener();
    AcceptedArticleFeedListener getAcceptedArticleFeedListener();
    ArticleRefFeedListener getArticleRefFeedListener();
    DynamicThemeListener getDynamicThemeListener();
    AdvertisementFeedListener getAdvertisementFeedListener();
    AnnouncementFeedListener getAnnouncementFeedListener();
    HomePageFeedListener getHomePageFeedListener();
    SocietyFeedListener getSocietyFeedListener();
    IssueListFeedListener getIssueListFeedListener();
    VirtualIssueListFeedListener getVirtualIssueListFeedListener();
    IssueTocFeedListener getIssueTocFeedListener();
    VirtualIssueTocFeedListener getVirtualIssueTocFeedListener();
    // SimpleParser, further down, is resolved as its own key. It returns one of these specific
    // parser types only if JasAppModule explicitly binds it that way.
    ArticleSimpleParser getArticleSimpleParser();
    IssueSimpleParser getIssueSimpleParser();
    SearchResultSimpleParser getSearchResultSimpleParser();
    JournalSimpleParser getJournalSimpleParser();
    VirtualIssueSimpleParser getVirtualIssueSimpleParser();
    LastModifiedManager getLastModifiedManager();
    SpecialSectionService getSpecialSectionService();
    SpecialSectionSimpleParser getSpecialSectionSimpleParser();
    UpdateManager getUpdateManager();
    ImportManager getImportManager();
    IssueDao getIssueDao();
    JournalDao getJournalDao();
    VirtualIssueDao getVirtualIssueDao();
    ArticleService getArticleService();
    ArticleDao getArticleDao();
    FeedsController getFeedsController();
    Templates getTemplates();
    Settings getSettings();
    Theme getTheme();
    AANHelper getAANHelper();
    SimpleParser getSimpleParser();
    ResourceManager getResourceManager();
    OperationManager getOperationManager();
    InAppBillingService getInAppBillingService();
    SpecialSectionsFeedListener getSpecialSectionsFeedListener();
    ArticleRefSimpleParser getArticleRefSimpleParser();
    SubscriptionDao getSubscriptionDao();
    // Billing is a type from the org.solovyev.android.checkout library. Unless that class carries
    // an @Inject constructor, JasAppModule must provide it through a provider method, or this
    // getter fails to compile.
    Billing getBilling();
    NotificationCenter getNotificationCenter();
    SettingsMainFeedUrlRecordDao getSettingsMainFeedUrlRecordDao();
    JournalListListener getJournalListListener();
    JournalService getJournalService();
    SpecialSectionFeedListener getSpecialSectionFeedListener();
    EmailSender getEmailSender();
    SearchResultFeedListener getSearchResultFeedListener();
    // Dagger ignores the method name and resolves only the return type,
    // BroadcastReceiversLauncher. Whatever JasAppModule binds for that type is what comes back.
    BroadcastReceiversLauncher getCustomBroadcastReceiver();
    LoginDetailsDao getLoginDetailsDao();
    // AlarmManager and SharedPreferences are Android platform types without @Inject constructors.
    // They can reach the graph only through provider methods in JasAppModule.
    AlarmManager getAlarmManager();
    AuthorizationService getAuthorizationService();
    Authorizer getAuthorizer();
    ImageLoaderHelper getImageLoaderHelper();
    DocumentsDownloader getDocumentsDownloader();
    TPSSiteDao getTPSSiteDao();
    VideoController getVideoController();
    FilterFactory getFilterFactory();
    IssueLoadNotificationProcessor getIssueLoadNotificationProcessor();
    HomePageService getHomePageService();
    SharedPreferences getSharedPreferences();
    AdvertisementManager getAdvertisementManager();
    AnnouncementService getAnnouncementService();
    Environment getEnvironment();
    ArticleSpecialSectionDao getArticleSpecialSectionDao();
    ConnectionController getConnectionController();
    IssueService getIssueService();
    VirtualIssueService getVirtualIssueService();
    // The getters end here. Every remaining method takes one argument and returns void, which is
    // the shape Dagger treats as members injection.
    ArticleController getArticleController();


    // Members injection sets every non-private @Inject field and calls every @Inject method
    // declared on the passed instance's type and its superclasses. It never constructs the object,
    // so the caller must call this before touching any injected member. Until then those fields
    // keep their default null.
    void inject(ArticleInfoAdapter articleInfoAdapter);
    // Java picks the overload from the argument's static type at compile time. A subclass of
    // MainActivity that calls inject(this) without an overload of its own gets only the members
    // reachable through MainActivity. @Inject fields declared only in the subclass stay unset.
    void inject(MainActivity mainActivity);

    void inject(TOCContent tocContent);

    void inject(IssueTocSectionsFragment7inch issueTocSectionsFragment7inch);

    // Adding an overload for a subclass of BaseArticleComponentHostFragment makes inject(this)
    // calls in that subclass bind to the more specific overload on recompilation. Its own @Inject
    // members are then filled too.
    void inject(BaseArticleComponentHostFragment baseArticleComponentHostFragment);

    void inject(OAuthHelper oAuthHelper);

    void inject(SearchResultFragment searchResultFragment);

    void inject(AcceptedArticlesContent acceptedArticlesContent);

    void inject(ScreenBFragment screenBFragment);
    void inject(ScreenCFragment screenCFragment);
    void inject(ReferencesAdapter referencesAdapter);
    // Calling inject twice on the same object reassigns every @Inject field. Singleton-scoped
    // values come back identical, but unscoped ones are replaced with newly built instances.
    void inject(JasAirshipReceiver jasAirshipReceiver);
    void inject(LeftBarArticleView leftBarArticleView);

    void inject(SupportingInfoAdapter supportingInfoAdapter);

    void inject(PopupCitation popupCitation);

    void inject(FeedListFragment feedListFragment);

    void inject(JournalSummaryFragment journalSummaryFragment);

    void inject(ArticleRefComponent articleRefComponent);

    void inject(AccessCodeChecker accessCodeChecker);


    void inject(VirtualIssuesContent virtualIssuesContent);

    void inject(SettingsFragment settingsFragment);

    void inject(ArticleViewFragment articleViewFragment);
    void inject(SponsoredPromoActivity sponsoredPromoActivity);

    void inject(CenterBarArticleViewContainer centerBarArticleViewContainer);
    // The order of these overloads does not matter. Dagger generates one injection routine per
    // parameter type regardless of where it is declared.
    void inject(SplashScreenActivity splashScreenActivity);
    void inject(IssueTocSectionsFragment10inch issueTocSectionsFragment10inch);

    void inject(ScreenSubscriptionFromGooglePlayFragment screenSubscriptionFromGooglePlayFragment);

    void inject(ScreenRegisterErrorFragment screenRegisterErrorFragment);

    void inject(TPSSelectionFragment tpsSelectionFragment);
    void inject(FeedItemsViewerFragment feedItemsViewerFragment);

    void inject(OauthAuthorizationActivity oauthAuthorizationActivity);

    void inject(IssueTOCFragment issueTOCFragment);

    void inject(ScreenDFragment screenDFragment);

    void inject(GetAccessDialogFragment getAccessDialogFragment);

    void inject(PagerFragment pagerFragment);

    void inject(FiguresAdapter figuresAdapter);

    void inject(FigureFragment figureFragment);

    void inject(FigureImageFragment figureImageFragment);

    void inject(ArticleViewPageIndicator articleViewPageIndicator);

    // ArticleInfoFragment is nested inside ArticleViewPageIndicator, not a subclass of it.
    // Injecting the indicator leaves any ArticleInfoFragment untouched, so each instance needs
    // this separate call.
    void inject(ArticleViewPageIndicator.ArticleInfoFragment articleInfoFragment);

    // Injection reaches only the object passed in. Objects it later creates, such as child
    // fragments or adapters, get nothing unless they are passed to their own overload.
    void inject(FeedListActivity feedListActivity);

    void inject(SmartphoneMenuFragment smartphoneMenuFragment);

    void inject(TabletMenu tabletMenu);

    void inject(FeedListViewerFragment feedListViewerFragment);

    void inject(DummyFragment dummyFragment);

    void inject(PdfViewActivity pdfViewActivity);

    void inject(UpdateOperationActivity updateOperationActivity);

    void inject(SpecialSectionsFragment specialSectionsFragment);

    void inject(ScreenRegisterConfirmFragment screenRegisterConfirmFragment);

    void inject(CenterBarListFragment centerBarListFragment);
    void inject(SpecialSectionArticlesActivity specialSectionArticlesActivity);
    void inject(GlobalSearchFragment globalSearchFragment);

    void inject(InfoFragment infoFragment);

    // When generating the component, Dagger checks the @Inject members of every type listed here.
    // Adding an @Inject field of an unbound type to FeedListComponent breaks compilation of the
    // whole component, not just that class.
    void inject(FeedListComponent feedListComponent);

    void inject(ScreenRegisterFragment screenRegisterFragment);

    void inject(SpecialSectionArticlesFragment specialSectionArticlesFragment);

    void inject(JournalHomeFragment journalHomeFragment);

    void inject(SearchRequestFormFragment searchRequestFormFragment);

    void inject(FigureTableFragment figureTableFragment);

    void inject(ArticleComponent articleComponent);

    void inject(TPSLoginFragment tpsLoginFragment);

    void inject(IssuesContent issuesContent);
    void inject(SocietyHomeFragment societyHomeFragment);

    void inject(EarlyViewContent earlyViewContent);

    void inject(ScreenSubscriptionFragment screenSubscriptionFragment);

    void inject(PopupSelectLink popupSelectLink);

    void inject(FiguresFragment figuresFragment);

    void inject(ScreenAFragment screenAFragment);

    void inject(AnnouncementFragment announcementFragment);

    // Generated injection code cannot write private fields, and Dagger rejects private @Inject
    // members. @Inject fields in ArticleViewContent and the other injected types must be at least
    // package-private.
    void inject(ArticleViewContent articleViewContent);

    void inject(SocietyGlobalSearchComponent societyGlobalSearchComponent);

    void inject(GlobalSearchComponent globalSearchComponent);

    void inject(NewMainMenu newMainMenu);

    void inject(FeedItemDetailsComponent feedItemDetailsComponent);

    void inject(FeedItemDetailsFragment feedItemDetailsFragment);

    void inject(HomePageComponent homePageComponent);

    // Static fields are not filled by members injection. An @Inject annotation on a static field
    // of AlertDialogActivity or any other listed type has no effect through these methods.
    void inject(AlertDialogActivity alertDialogActivity);

    void inject(SocietyFavoritesFragment societyFavoritesFragment);

    void inject(PopupFontPicker popupFontPicker);

    void inject(WebBrowserActivity webBrowserActivity);

    void inject(TestFragment testFragment);

    void inject(PopupAuthorsInfo popupAuthorsInfo);
    // If a variable holding a PopupAuthorsInfo is typed as PopupFragment, the call binds to this
    // PopupFragment overload. Members declared only in PopupAuthorsInfo are then skipped.
    void inject(PopupFragment popupFragment);

    void inject(ArticleViewAdvContent articleViewAdvContent);
    void inject(AdViewController adViewController);

    // This overload fills an already-constructed BroadcastReceiversLauncherLauncherImpl. It is
    // separate from getCustomBroadcastReceiver above, which obtains a BroadcastReceiversLauncher
    // from the graph instead of filling a given one.
    void inject(BroadcastReceiversLauncherLauncherImpl broadcastReceiversLauncherLauncher);

    void inject(SocietyGlobalSearchFragment societyGlobalSearchFragment);
    void inject(SavedArticlesFragment savedArticlesFragment);

    void inject(SocietyNavigationPanel societyNavigationPanel);

    // Singleton-scoped bindings are created lazily behind double-checked locking. Getters and
    // inject calls, including this one for ArticleSearcher, can therefore run from several threads
    // and still receive one shared instance per singleton binding.
    void inject(ArticleSearcher articleSearcher);
}
