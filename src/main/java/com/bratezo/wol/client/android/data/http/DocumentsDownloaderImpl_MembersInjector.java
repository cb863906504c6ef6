/*
 * Dagger members injector that fills five fields of a DocumentsDownloaderImpl: notification
 * center, theme, settings, login details DAO and download manager. It holds one Provider per
 * field. injectMembers pulls a value from each provider and passes it to a static inject method
 * that assigns the matching field. The static methods can also be called one by one to set a
 * single field.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsDownloaderImpl_MembersInjector implements MembersInjector<DocumentsDownloaderImpl> {
  private final Provider<NotificationCenter> mNotificationCenterProvider;
  private final Provider<Theme> mThemeProvider;
  private final Provider<Settings> mSettingsProvider;
  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;
  private final Provider<DownloadManager> mDownloadManagerProvider;

  /**
   * Providers are stored as given, and no value is fetched until injectMembers runs.
   */
  public DocumentsDownloaderImpl_MembersInjector(Provider<NotificationCenter> mNotificationCenterProvider, Provider<Theme> mThemeProvider, Provider<Settings> mSettingsProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<DownloadManager> mDownloadManagerProvider) {  
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mThemeProvider = mThemeProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
  }

  /**
   * Static entry point that wraps the five providers in a new injector.
   */
  public static MembersInjector<DocumentsDownloaderImpl> create(Provider<NotificationCenter> mNotificationCenterProvider, Provider<Theme> mThemeProvider, Provider<Settings> mSettingsProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<DownloadManager> mDownloadManagerProvider) {  return new DocumentsDownloaderImpl_MembersInjector(mNotificationCenterProvider, mThemeProvider, mSettingsProvider, loginDetailsDaoProvider, mDownloadManagerProvider);
  }

  @Override
  public void injectMembers(DocumentsDownloaderImpl instance) {
    // Fields are set in a fixed order with one get() per provider per call, so injecting twice
    // fetches fresh values from providers that are not scoped.
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    injectMTheme(instance, mThemeProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    injectMDownloadManager(instance, mDownloadManagerProvider.get());
  }

  /**
   * Writes the field directly, so that field must be visible from this package; the value is
   * assigned as given, with no null check.
   */
  public static void injectMNotificationCenter(DocumentsDownloaderImpl instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

  public static void injectMTheme(DocumentsDownloaderImpl instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  public static void injectMSettings(DocumentsDownloaderImpl instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectLoginDetailsDao(DocumentsDownloaderImpl instance, LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectMDownloadManager(DocumentsDownloaderImpl instance, DownloadManager mDownloadManager) {
    instance.mDownloadManager = mDownloadManager;
  }
}
