/*
 * Fills the injectable fields of a FeedListViewerFragment from seven providers held by this
 * injector. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers first sets the fields declared on the JournalFragment base
 * through JournalFragment_MembersInjector, then sets the fragment's own fields through the static
 * inject methods below. The AANHelper, Settings and NotificationCenter providers each feed both a
 * base field and a subclass field, so each is asked for a value twice per injection.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedListViewerFragment_MembersInjector
    implements MembersInjector<FeedListViewerFragment> {
  /**
   * Read twice per injection: once for the base field set by injectMAAHelper and once for this
   * fragment's own aanHelper field.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<HomePageService> homePageServiceProvider;

  /**
   * Stores the providers without calling get(), so building the injector creates none of the
   * dependencies.
   */
  public FeedListViewerFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<HomePageService> homePageServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.importManagerProvider = importManagerProvider;
    this.homePageServiceProvider = homePageServiceProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers see only
   * injectMembers.
   */
  public static MembersInjector<FeedListViewerFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<HomePageService> homePageServiceProvider) {
    return new FeedListViewerFragment_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        importManagerProvider,
        homePageServiceProvider);
  }

  /**
   * Base-class fields are written before the fragment's own fields, so by the time importManager
   * and the rest are set, the JournalFragment fields are already in place.
   */
  @Override
  public void injectMembers(FeedListViewerFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(
        instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    // Calls get() again instead of reusing the value just given to injectMSettings, so settings
    // and the base field hold the same object only if the provider returns the same instance on
    // each call.
    injectSettings(instance, mSettingsProvider.get());
    injectAanHelper(instance, mAAHelperProvider.get());
    injectNotificationCenter(instance, mNotificationCenterProvider.get());
  }

  /**
   * Writes the field directly, so importManager must be visible from this package; being static,
   * it can be called without an injector instance.
   */
  public static void injectImportManager(
      FeedListViewerFragment instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectHomePageService(
      FeedListViewerFragment instance, HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  public static void injectSettings(FeedListViewerFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAanHelper(FeedListViewerFragment instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  public static void injectNotificationCenter(
      FeedListViewerFragment instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
