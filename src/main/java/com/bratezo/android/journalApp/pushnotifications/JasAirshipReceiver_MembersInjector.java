/*
 * Fills ten fields of a JasAirshipReceiver from Dagger providers. injectMembers pulls one value
 * from each provider in a fixed order and assigns it through a matching static inject method.
 * Those static methods can also be called on their own to set a single field. The providers are
 * kept unchanged from the constructor or create, and every injectMembers call asks each of them
 * again, so whether receivers share objects depends on each provider's scoping. Because fields are
 * assigned directly from this class, they cannot be private on JasAirshipReceiver.
 */
package com.bratezo.android.journalApp.pushnotifications;

import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JasAirshipReceiver_MembersInjector implements MembersInjector<JasAirshipReceiver> {
  /**
   * One provider per injected field; each is queried on every injectMembers call rather than once
   * at construction.
   */
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<WebController> webControllerProvider;
  private final Provider<ImportManager> importManagerProvider;
  private final Provider<ArticleController> articleControllerProvider;
  private final Provider<JournalService> journalServiceProvider;
  private final Provider<IssueService> issueServiceProvider;
  private final Provider<VirtualIssueService> virtualIssueServiceProvider;
  private final Provider<SpecialSectionService> specialSectionServiceProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<Settings> settingsProvider;

  /**
   * Stores the providers as given without checking them, so a null provider only fails, with a
   * NullPointerException, when injectMembers calls get on it.
   */
  public JasAirshipReceiver_MembersInjector(
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<WebController> webControllerProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<Settings> settingsProvider) {
    this.notificationCenterProvider = notificationCenterProvider;
    this.webControllerProvider = webControllerProvider;
    this.importManagerProvider = importManagerProvider;
    this.articleControllerProvider = articleControllerProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.virtualIssueServiceProvider = virtualIssueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static entry point that returns the injector typed as MembersInjector; every parameter has a
   * distinct type, so passing them in the wrong order would not compile.
   */
  public static MembersInjector<JasAirshipReceiver> create(
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<WebController> webControllerProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<Settings> settingsProvider) {
    return new JasAirshipReceiver_MembersInjector(notificationCenterProvider, webControllerProvider, importManagerProvider, articleControllerProvider, journalServiceProvider, issueServiceProvider, virtualIssueServiceProvider, specialSectionServiceProvider, articleServiceProvider, settingsProvider);
  }

  /**
   * Resolves and assigns each dependency in declaration order; if a provider throws, the run stops
   * with earlier fields already set and later ones left as they were.
   */
  @Override
  public void injectMembers(JasAirshipReceiver instance) {
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectArticleController(instance, articleControllerProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectIssueService(instance, issueServiceProvider.get());
    injectVirtualIssueService(instance, virtualIssueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each static setter is a single plain assignment with no null check, so passing null clears the
   * field, and a second call simply overwrites the earlier value.
   */
  public static void injectNotificationCenter(JasAirshipReceiver instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectWebController(JasAirshipReceiver instance,
      WebController webController) {
    instance.webController = webController;
  }

  public static void injectImportManager(JasAirshipReceiver instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  /**
   * ArticleController is set after ImportManager and before the data services in injectMembers;
   * the order only matters when a provider throws partway through.
   */
  public static void injectArticleController(JasAirshipReceiver instance,
      ArticleController articleController) {
    instance.articleController = articleController;
  }

  public static void injectJournalService(JasAirshipReceiver instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectIssueService(JasAirshipReceiver instance,
      IssueService issueService) {
    instance.issueService = issueService;
  }

  public static void injectVirtualIssueService(JasAirshipReceiver instance,
      VirtualIssueService virtualIssueService) {
    instance.virtualIssueService = virtualIssueService;
  }

  public static void injectSpecialSectionService(JasAirshipReceiver instance,
      SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }

  public static void injectArticleService(JasAirshipReceiver instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  /**
   * Settings is assigned last in injectMembers, so it is set only when every earlier provider has
   * returned without throwing.
   */
  public static void injectSettings(JasAirshipReceiver instance, Settings settings) {
    instance.settings = settings;
  }
}
