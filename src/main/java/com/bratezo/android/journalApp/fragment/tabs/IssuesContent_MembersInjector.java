/*
 * Fills the dependency fields of an IssuesContent fragment from thirteen providers held since
 * construction. The injector is obtained through create or the constructor. Its injectMembers
 * first passes five values to the shared JournalFragment_MembersInjector helpers, which handle the
 * fields declared on the base fragment type, and then writes eight values directly into
 * IssuesContent's own fields. The static per-field methods set one field each without using any
 * provider, for callers that already hold the value.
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
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssuesContent_MembersInjector implements MembersInjector<IssuesContent> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ConnectionController> mConnectionControllerProvider;

  private final Provider<IssueService> issueServiceProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Typed only as String, so the compiler cannot tell this provider apart from any other String
   * provider. Passing the wrong one to the constructor or create would still compile and set
   * rootPath to the wrong value.
   */
  private final Provider<String> rootPathProvider;

  private final Provider<Authorizer> authorizerProvider;

  private final Provider<ImageLoaderHelper> imageLoaderProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<ArticleService> articleServiceProvider;

  public IssuesContent_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<String> rootPathProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleService> articleServiceProvider) {
    // Providers are kept unresolved and unchecked. A null one surfaces as a NullPointerException
    // only when injectMembers calls get on it.
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mConnectionControllerProvider = mConnectionControllerProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.rootPathProvider = rootPathProvider;
    this.authorizerProvider = authorizerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.importManagerProvider = importManagerProvider;
    this.articleServiceProvider = articleServiceProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<IssuesContent> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<String> rootPathProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleService> articleServiceProvider) {
    return new IssuesContent_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        mConnectionControllerProvider,
        issueServiceProvider,
        resourceManagerProvider,
        rootPathProvider,
        authorizerProvider,
        imageLoaderProvider,
        importManagerProvider,
        articleServiceProvider);
  }

  /**
   * Each provider's get runs exactly once per call, so injecting two fragments asks every provider
   * twice. Whether both fragments receive the same objects depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(IssuesContent instance) {
    // The five base-fragment fields are written before the subclass fields, in the same order as
    // the constructor's parameters. An exception from any get leaves the earlier fields set and
    // the later ones untouched.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(
        instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // These assignments reach IssuesContent's fields directly, which works only while those fields
    // stay visible within this package. The same holds for the static setters below.
    instance.mConnectionController = mConnectionControllerProvider.get();
    instance.issueService = issueServiceProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.rootPath = rootPathProvider.get();
    instance.authorizer = authorizerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.importManager = importManagerProvider.get();
    instance.articleService = articleServiceProvider.get();
  }

  public static void injectMConnectionController(
      IssuesContent instance, ConnectionController mConnectionController) {
    instance.mConnectionController = mConnectionController;
  }

  public static void injectIssueService(IssuesContent instance, IssueService issueService) {
    instance.issueService = issueService;
  }

  public static void injectResourceManager(
      IssuesContent instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * Stores the given String as it is, including null, with no check on its form.
   */
  public static void injectRootPath(IssuesContent instance, String rootPath) {
    instance.rootPath = rootPath;
  }

  public static void injectAuthorizer(IssuesContent instance, Authorizer authorizer) {
    instance.authorizer = authorizer;
  }

  public static void injectImageLoader(IssuesContent instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectImportManager(IssuesContent instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  /**
   * Like the other setters, this leaves the remaining fields untouched, so calling it alone on a
   * fresh instance leaves them unset.
   */
  public static void injectArticleService(IssuesContent instance, ArticleService articleService) {
    instance.articleService = articleService;
  }
}
