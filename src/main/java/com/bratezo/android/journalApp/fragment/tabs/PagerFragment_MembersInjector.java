/*
 * Dagger members injector for PagerFragment: it keeps one provider per injected field, and on
 * injectMembers it pulls a value from each provider and writes it into the fragment. Fields
 * declared in the JournalFragment base are set first through that class's static injector methods,
 * then PagerFragment's own fields through the static methods below.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagerFragment_MembersInjector implements MembersInjector<PagerFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them anew.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  public PagerFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.importManagerProvider = importManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, for callers that build injectors through
   * create.
   */
  public static MembersInjector<PagerFragment> create(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    return new PagerFragment_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, journalServiceProvider, importManagerProvider);
  }

  @Override
  public void injectMembers(PagerFragment instance) {
    // Base-class fields are filled before this class's own fields, reusing
    // JournalFragment_MembersInjector's static setters.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    // mSettingsProvider is asked a second time here, for the settings field declared in
    // PagerFragment itself; whether both fields get the same object depends on how Settings is
    // bound.
    injectSettings(instance, mSettingsProvider.get());
  }

  /**
   * Writes the field directly, which works because journalService is protected and this class
   * shares its package; the static form lets other injectors reuse it.
   */
  public static void injectJournalService(
      PagerFragment instance, JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectImportManager(
      PagerFragment instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectSettings(
      PagerFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
