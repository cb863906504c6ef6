/*
 * Dagger members injector for ArticleRefComponent, which AcceptedArticlesComponent extends. It
 * keeps fifteen providers, one for each injected field, including a plain String for the cache
 * path. injectMembers() pulls a value from each provider in turn and assigns it directly to the
 * instance's field. Among these are the notificationCenter and articleService fields that
 * AcceptedArticlesComponent reads in onStart() and in its loader. Those fields stay null until
 * injection has run, so injection must come before the component is started or updated.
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
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleRefComponent_MembersInjector implements MembersInjector<ArticleRefComponent> {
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
   * A bare String binding. Its value goes unchanged into cachePath.
   */
  private final Provider<String> cachePathProvider;

  /**
   * Stores the fifteen providers without resolving them, so building the injector creates none of
   * the dependencies.
   */
  public ArticleRefComponent_MembersInjector(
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
      Provider<String> cachePathProvider) {  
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
  }

  /**
   * Static factory. The argument order must match the constructor's, because several parameters
   * share types with none, and the String is the only one of its kind.
   */
  public static MembersInjector<ArticleRefComponent> create(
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
      Provider<String> cachePathProvider) {  
    return new ArticleRefComponent_MembersInjector(
        aanHelperProvider,
        settingsProvider,
        themeProvider,
        authorizerProvider,
        articleControllerProvider,
        webControllerProvider,
        videoControllerProvider,
        imageLoaderProvider,
        resourceManagerProvider,
        notificationCenterProvider,
        articleServiceProvider,
        journalDaoProvider,
        errorManagerProvider,
        mDocumentDownloaderProvider,
        cachePathProvider);
  }

  /**
   * Resolves each provider once per call and assigns the results in the order listed. A second
   * call re-resolves every provider, so any unscoped dependency is replaced by a new object. If
   * get() throws midway, the fields after that point keep their previous values.
   */
  @Override
  public void injectMembers(ArticleRefComponent instance) {
    injectAanHelper(instance, aanHelperProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTheme(instance, themeProvider.get());
    injectAuthorizer(instance, authorizerProvider.get());
    injectArticleController(instance, articleControllerProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectVideoController(instance, videoControllerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectMDocumentDownloader(instance, mDocumentDownloaderProvider.get());
    injectCachePath(instance, cachePathProvider.get());
  }

  /**
   * Each static setter below writes one field directly and performs no null check. Callers outside
   * injectMembers() can use them to set a single dependency.
   */
  public static void injectAanHelper(ArticleRefComponent instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  public static void injectSettings(ArticleRefComponent instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectTheme(ArticleRefComponent instance, Theme theme) {
    instance.theme = theme;
  }

  public static void injectAuthorizer(ArticleRefComponent instance, Authorizer authorizer) {
    instance.authorizer = authorizer;
  }

  public static void injectArticleController(ArticleRefComponent instance, ArticleController articleController) {
    instance.articleController = articleController;
  }

  public static void injectWebController(ArticleRefComponent instance, WebController webController) {
    instance.webController = webController;
  }

  public static void injectVideoController(ArticleRefComponent instance, VideoController videoController) {
    instance.videoController = videoController;
  }

  public static void injectImageLoader(ArticleRefComponent instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectResourceManager(ArticleRefComponent instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectNotificationCenter(ArticleRefComponent instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectArticleService(ArticleRefComponent instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectJournalDao(ArticleRefComponent instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectErrorManager(ArticleRefComponent instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  /**
   * Writes the mDocumentDownloader field. The provider and field names follow the field's own
   * name.
   */
  public static void injectMDocumentDownloader(ArticleRefComponent instance, DocumentsDownloader mDocumentDownloader) {
    instance.mDocumentDownloader = mDocumentDownloader;
  }

  /**
   * Stores the path string exactly as the provider returned it. Nothing here checks or normalizes
   * it.
   */
  public static void injectCachePath(ArticleRefComponent instance, String cachePath) {
    instance.cachePath = cachePath;
  }
}
