/*
 * Fills the dependency fields of a SmartphoneMenuFragment once the fragment object exists. Nine
 * providers are captured at construction, and each injectMembers call asks every provider for a
 * value with get() and writes it into the fragment. The five fields shared with the base journal
 * fragment are set first through the base injector's static setters. The fragment's own fields are
 * set next through the static setters at the end of this class. Those setters assign straight to
 * the fragment's fields, so the fields must stay reachable from this package.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartphoneMenuFragment_MembersInjector implements MembersInjector<SmartphoneMenuFragment> {
  /**
   * Providers are held rather than values, so every injection asks each one afresh. Whether a call
   * returns a shared object or a new one depends on how the provider is bound.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Only stores the providers; no get() runs here, so nothing is resolved until injectMembers is
   * called.
   */
  public SmartphoneMenuFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.importManagerProvider = importManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory that forwards its nine providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<SmartphoneMenuFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SmartphoneMenuFragment_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        journalServiceProvider,
        journalDaoProvider,
        importManagerProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(SmartphoneMenuFragment instance) {
    // Base-class fields go in before the fragment's own, so the inherited ones are already set
    // when the subclass fields are written.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    // The notification center is written again here, into the field this class's own setter
    // targets, from a second get() on the same provider that fed the base-class setter above.
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the value as given, with no null check; other code can call it to set this one field
   * without running a full injection.
   */
  public static void injectJournalService(
      SmartphoneMenuFragment instance, JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectJournalDao(
      SmartphoneMenuFragment instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectImportManager(
      SmartphoneMenuFragment instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectMNotificationCenter(
      SmartphoneMenuFragment instance, NotificationCenter notificationCenter) {
    instance.mNotificationCenter = notificationCenter;
  }

  public static void injectImageLoader(
      SmartphoneMenuFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
