/*
 * Fills the injectable fields of an AnnouncementFragment from six Providers that the injector
 * keeps for its whole lifetime. The constructor or create stores the providers. injectMembers then
 * sets the five fields declared on the base fragment through JournalFragment_MembersInjector's
 * static helpers, and after them the fragment's own announcementService, notificationCenter and
 * settings. The notification-center and settings providers each feed two fields, one on the base
 * and one on the fragment, and are asked once for each field. The static inject methods set a
 * single fragment field directly, for callers that already hold the value.
 */
package com.bratezo.android.journalApp.fragment.announcement;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementFragment_MembersInjector implements MembersInjector<AnnouncementFragment> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  /**
   * Read twice on every injection: once for the base-class field and once for the fragment's own
   * notificationCenter.
   */
  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AnnouncementService> announcementServiceProvider;

  public AnnouncementFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider,
      Provider<AnnouncementService> announcementServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
    this.announcementServiceProvider = announcementServiceProvider;
  }

  @Override
  public void injectMembers(AnnouncementFragment instance) {
    // Base-fragment fields come first, each from its own get() call; if one of these calls throws,
    // none of the fragment's own three fields is set.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, notificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, settingsProvider.get());
    instance.announcementService = announcementServiceProvider.get();
    // A second get() rather than reuse of the value passed to the base helper above; under
    // javax.inject a provider without a scope may return a different instance, so the two fields
    // need not refer to the same object.
    instance.notificationCenter = notificationCenterProvider.get();
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<AnnouncementFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider,
      Provider<AnnouncementService> announcementServiceProvider) {
    return new AnnouncementFragment_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider, notificationCenterProvider, settingsProvider, announcementServiceProvider);
  }

  /**
   * Sets one field without asking any provider. injectNotificationCenter and injectSettings below
   * work the same way and leave the base-class copies untouched.
   */
  public static void injectAnnouncementService(AnnouncementFragment instance,
      AnnouncementService announcementService) {
    instance.announcementService = announcementService;
  }

  public static void injectNotificationCenter(AnnouncementFragment instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(AnnouncementFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
