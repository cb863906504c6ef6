/*
 * Fills the dependency fields of a VirtualIssuesContent fragment: five inherited from the base
 * journal fragment and eight of its own. The eight are a connection controller, services for
 * virtual issues and articles, a resource manager, an authorizer, an image loader helper, an
 * import manager and a root path string. Thirteen providers are captured at construction. Every
 * injectMembers call asks each one for a value with get(), writes the inherited fields first, then
 * writes the fragment's own fields through the static setters below. Those setters assign directly
 * to the fragment's fields, which must therefore stay reachable from this package.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualIssuesContent_MembersInjector
    implements MembersInjector<VirtualIssuesContent> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ConnectionController> mConnectionControllerProvider;

  private final Provider<VirtualIssueService> virtualIssueServiceProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<Authorizer> authorizerProvider;

  /**
   * Typed ImageLoaderHelper despite its name; injectImageLoader below takes that helper type, not
   * the universal image loader used elsewhere.
   */
  private final Provider<ImageLoaderHelper> imageLoaderProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<ArticleService> articleServiceProvider;

  /**
   * The root path arrives through a plain String provider, so whatever binding supplies it decides
   * its value; this injector passes it on without checking it.
   */
  private final Provider<String> rootPathProvider;

  /**
   * Only stores the thirteen providers; no get() happens here, so nothing is resolved until
   * injectMembers runs.
   */
  public VirtualIssuesContent_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<String> rootPathProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mConnectionControllerProvider = mConnectionControllerProvider;
    this.virtualIssueServiceProvider = virtualIssueServiceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.authorizerProvider = authorizerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.importManagerProvider = importManagerProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.rootPathProvider = rootPathProvider;
  }

  /**
   * Static factory that forwards all thirteen providers to the constructor in the same order.
   */
  public static MembersInjector<VirtualIssuesContent> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<String> rootPathProvider) {
    return new VirtualIssuesContent_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        mConnectionControllerProvider,
        virtualIssueServiceProvider,
        resourceManagerProvider,
        authorizerProvider,
        imageLoaderProvider,
        importManagerProvider,
        articleServiceProvider,
        rootPathProvider);
  }

  @Override
  public void injectMembers(VirtualIssuesContent instance) {
    // If any get() throws, injection stops there. The fields already written stay set, and the
    // rest keep whatever they held before, which is null on a new fragment.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectMConnectionController(instance, mConnectionControllerProvider.get());
    injectVirtualIssueService(instance, virtualIssueServiceProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAuthorizer(instance, authorizerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    // The root path is set last and, like every other dependency, is fetched anew on each
    // injection.
    injectRootPath(instance, rootPathProvider.get());
  }

  /**
   * Each static setter below is a single field assignment with no null check, and each can be
   * called on its own to set one dependency.
   */
  public static void injectMConnectionController(
      VirtualIssuesContent instance, ConnectionController mConnectionController) {
    instance.mConnectionController = mConnectionController;
  }

  public static void injectVirtualIssueService(
      VirtualIssuesContent instance, VirtualIssueService virtualIssueService) {
    instance.virtualIssueService = virtualIssueService;
  }

  public static void injectResourceManager(
      VirtualIssuesContent instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAuthorizer(VirtualIssuesContent instance, Authorizer authorizer) {
    instance.authorizer = authorizer;
  }

  public static void injectImageLoader(
      VirtualIssuesContent instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectImportManager(
      VirtualIssuesContent instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectArticleService(
      VirtualIssuesContent instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  /**
   * Stores the path string as given; an empty or null string is written unchanged.
   */
  public static void injectRootPath(VirtualIssuesContent instance, String rootPath) {
    instance.rootPath = rootPath;
  }
}
