/*
 * Fills the dependency fields of a DriveControllerImpl from ten Dagger providers: a set of data
 * services plus theme, settings, notification, import and environment objects. The constructor or
 * create only stores the providers. injectMembers resolves each provider with get() and hands the
 * value to the matching static setter, which writes straight into the controller's field. The
 * static setters also let code elsewhere set one field from an already resolved value without a
 * full pass. Nothing here checks whether a field was already set or whether a provided value is
 * null.
 */
package com.bratezo.android.journalApp.controller;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriveControllerImpl_MembersInjector
    implements MembersInjector<DriveControllerImpl> {
  /**
   * Each provider is final and assigned once in the constructor; injectMembers reads them in this
   * declaration order.
   */
  private final Provider<Theme> themeProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<JournalService> journalServiceProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<IssueService> issueServiceProvider;
  private final Provider<SpecialSectionService> specialSectionServiceProvider;
  private final Provider<HomePageService> homePageServiceProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<ImportManager> importManagerProvider;
  private final Provider<Environment> environmentProvider;

  /**
   * Every parameter has a distinct Provider type, so arguments passed in the wrong order fail to
   * compile instead of wiring the wrong service to a field.
   */
  public DriveControllerImpl_MembersInjector(Provider<Theme> themeProvider,
      Provider<Settings> settingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Environment> environmentProvider) {
    this.themeProvider = themeProvider;
    this.settingsProvider = settingsProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.homePageServiceProvider = homePageServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.importManagerProvider = importManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Only forwards to the constructor; nothing is cached, so each call yields a separate injector
   * holding the same providers.
   */
  public static MembersInjector<DriveControllerImpl> create(
      Provider<Theme> themeProvider,
      Provider<Settings> settingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Environment> environmentProvider) {
    return new DriveControllerImpl_MembersInjector(themeProvider,
        settingsProvider,
        journalServiceProvider,
        articleServiceProvider,
        issueServiceProvider,
        specialSectionServiceProvider,
        homePageServiceProvider,
        notificationCenterProvider,
        importManagerProvider,
        environmentProvider);
  }

  /**
   * Calls get() on every provider once per call, from theme through environment, and assigns each
   * value right after it is resolved. If a provider throws, earlier fields stay set and later ones
   * are left untouched, so a caller that catches the exception holds a partly injected controller.
   */
  @Override
  public void injectMembers(DriveControllerImpl instance) {
    injectTheme(instance, themeProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectIssueService(instance, issueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Each static setter assigns exactly one field; they can be called singly and in any order, and
   * calling one again overwrites the earlier value.
   */
  public static void injectTheme(DriveControllerImpl instance,
      Theme theme) {
    instance.theme = theme;
  }

  public static void injectSettings(DriveControllerImpl instance,
      Settings settings) {
    instance.settings = settings;
  }

  /**
   * The service setters store whatever instance the caller supplies; whether controllers share one
   * service object depends on the providers passed to create.
   */
  public static void injectJournalService(DriveControllerImpl instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectArticleService(DriveControllerImpl instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectIssueService(DriveControllerImpl instance,
      IssueService issueService) {
    instance.issueService = issueService;
  }

  public static void injectSpecialSectionService(DriveControllerImpl instance,
      SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }

  public static void injectHomePageService(DriveControllerImpl instance,
      HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  public static void injectNotificationCenter(DriveControllerImpl instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectImportManager(DriveControllerImpl instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  /**
   * Environment comes last in the injectMembers sequence, so it is left unset if any earlier
   * provider fails.
   */
  public static void injectEnvironment(DriveControllerImpl instance,
      Environment environment) {
    instance.environment = environment;
  }
}
