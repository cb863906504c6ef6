/*
 * Fills the dependency fields of a GlobalSearchComponent from seventeen javax.inject Provider
 * objects kept in final fields. A caller builds the injector through create or the constructor,
 * passing the providers in one fixed order, and then calls injectMembers on an existing instance.
 * injectMembers pulls a value from each provider and hands it to a static setter. Fifteen values
 * go through setters of ArticleRefComponent_MembersInjector, and four go through this class's own
 * setters, which assign fields of GlobalSearchComponent directly. The injector holds no state
 * besides its providers, so one injector can fill any number of instances.
 */
package com.bratezo.android.journalApp.components;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.VideoController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per dependency. Building the injector fetches no values; each injectMembers
 * call fetches them anew.
 */
public final class GlobalSearchComponent_MembersInjector implements MembersInjector<GlobalSearchComponent> {
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Theme> themeProvider;

  private final Provider<Authorizer> authorizerProvider;

  private final Provider<ArticleController> articleControllerProvider;

  private final Provider<WebController> webControllerProvider;

  private final Provider<VideoController> videoControllerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<DocumentsDownloader> mDocumentDownloaderProvider;

  /**
   * The cache path arrives as a plain String and is the only String among the seventeen providers.
   */
  private final Provider<String> cachePathProvider;

  private final Provider<IssueService> mIssueServiceProvider;

  private final Provider<ImportManager> mImportManagerProvider;

  /**
   * Only stores references, with no calls and no null checks. A null provider is noticed only when
   * injectMembers calls get on it, which throws NullPointerException.
   */
  public GlobalSearchComponent_MembersInjector(
      Provider<AANHelper> aanHelperProvider,
      Provider<Settings> settingsProvider,
      Provider<Theme> themeProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<WebController> webControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<DocumentsDownloader> mDocumentDownloaderProvider,
      Provider<String> cachePathProvider,
      Provider<IssueService> mIssueServiceProvider,
      Provider<ImportManager> mImportManagerProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.settingsProvider = settingsProvider;
    this.themeProvider = themeProvider;
    this.authorizerProvider = authorizerProvider;
    this.articleControllerProvider = articleControllerProvider;
    this.webControllerProvider = webControllerProvider;
    this.videoControllerProvider = videoControllerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.mDocumentDownloaderProvider = mDocumentDownloaderProvider;
    this.cachePathProvider = cachePathProvider;
    this.mIssueServiceProvider = mIssueServiceProvider;
    this.mImportManagerProvider = mImportManagerProvider;
  }

  /**
   * Static factory taking the same seventeen parameters in the same order as the constructor.
   * Every parameter type is distinct, so a call that swaps two providers does not compile.
   */
  public static MembersInjector<GlobalSearchComponent> create(
      Provider<AANHelper> aanHelperProvider,
      Provider<Settings> settingsProvider,
      Provider<Theme> themeProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<WebController> webControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<DocumentsDownloader> mDocumentDownloaderProvider,
      Provider<String> cachePathProvider,
      Provider<IssueService> mIssueServiceProvider,
      Provider<ImportManager> mImportManagerProvider) {
    return new GlobalSearchComponent_MembersInjector(aanHelperProvider, settingsProvider, themeProvider, authorizerProvider, articleControllerProvider, webControllerProvider, videoControllerProvider, imageLoaderProvider, resourceManagerProvider, notificationCenterProvider, articleServiceProvider, journalDaoProvider, errorManagerProvider, mDocumentDownloaderProvider, cachePathProvider, mIssueServiceProvider, mImportManagerProvider);
  }

  /**
   * Makes 19 get calls from 17 providers, because notificationCenterProvider and
   * articleServiceProvider are each read twice. The first read feeds the setter from
   * ArticleRefComponent_MembersInjector, and the second feeds mNotificationCenter or
   * mArticleService. Whether the two reads return the same object depends on the provider, since
   * javax.inject.Provider lets each get return a new instance. A null returned by a provider is
   * stored as null. An exception from any get stops injection partway, leaving fields set by
   * earlier lines in place and later ones unset.
   */
  @Override
  public void injectMembers(GlobalSearchComponent instance) {
    // These fifteen static setters belong to ArticleRefComponent_MembersInjector and accept this
    // GlobalSearchComponent. The fields they reach are filled by the same code that serves
    // ArticleRefComponent.
    ArticleRefComponent_MembersInjector.injectAanHelper(instance, aanHelperProvider.get());
    ArticleRefComponent_MembersInjector.injectSettings(instance, settingsProvider.get());
    ArticleRefComponent_MembersInjector.injectTheme(instance, themeProvider.get());
    ArticleRefComponent_MembersInjector.injectAuthorizer(instance, authorizerProvider.get());
    ArticleRefComponent_MembersInjector.injectArticleController(instance, articleControllerProvider.get());
    ArticleRefComponent_MembersInjector.injectWebController(instance, webControllerProvider.get());
    ArticleRefComponent_MembersInjector.injectVideoController(instance, videoControllerProvider.get());
    ArticleRefComponent_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ArticleRefComponent_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    ArticleRefComponent_MembersInjector.injectNotificationCenter(instance, notificationCenterProvider.get());
    ArticleRefComponent_MembersInjector.injectArticleService(instance, articleServiceProvider.get());
    ArticleRefComponent_MembersInjector.injectJournalDao(instance, journalDaoProvider.get());
    ArticleRefComponent_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    ArticleRefComponent_MembersInjector.injectMDocumentDownloader(instance, mDocumentDownloaderProvider.get());
    ArticleRefComponent_MembersInjector.injectCachePath(instance, cachePathProvider.get());
    // From here only the four m-prefixed fields that this class assigns itself are set. Two of
    // them reuse providers already read above, so each gets a fresh get result rather than the
    // earlier value.
    injectMNotificationCenter(instance, notificationCenterProvider.get());
    injectMArticleService(instance, articleServiceProvider.get());
    injectMIssueService(instance, mIssueServiceProvider.get());
    injectMImportManager(instance, mImportManagerProvider.get());
  }

  /**
   * A single field assignment with no null check. It is public and static, so it can be called
   * without an injector instance.
   */
  public static void injectMNotificationCenter(GlobalSearchComponent instance,
      NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

  public static void injectMArticleService(GlobalSearchComponent instance,
      ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }

  public static void injectMIssueService(GlobalSearchComponent instance, IssueService mIssueService) {
    instance.mIssueService = mIssueService;
  }

  public static void injectMImportManager(GlobalSearchComponent instance,
      ImportManager mImportManager) {
    instance.mImportManager = mImportManager;
  }
}
