/*
 * Fills six injected fields of an AuthorizationServiceImpl from Dagger providers that are kept by
 * the constructor or by the static create factory. injectMembers calls each provider's get once
 * and passes the value to a static setter that assigns the field directly, so those fields must be
 * visible from this package. The setters can also be used alone to set a single field.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationServiceImpl_MembersInjector implements MembersInjector<AuthorizationServiceImpl> {
  private final Provider<Settings> settingsProvider;

  private final Provider<TPSSiteDao> tpsSiteDaoProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<Theme> themeProvider;

  /**
   * Stores the providers without checks; a null one only fails when injectMembers reaches it.
   */
  public AuthorizationServiceImpl_MembersInjector(
      Provider<Settings> settingsProvider,
      Provider<TPSSiteDao> tpsSiteDaoProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<AANHelper> aanHelperProvider,
      Provider<Theme> themeProvider) {
    this.settingsProvider = settingsProvider;
    this.tpsSiteDaoProvider = tpsSiteDaoProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.aanHelperProvider = aanHelperProvider;
    this.themeProvider = themeProvider;
  }

  /**
   * Builds a new injector on every call, taking its arguments in constructor order.
   */
  public static MembersInjector<AuthorizationServiceImpl> create(
      Provider<Settings> settingsProvider,
      Provider<TPSSiteDao> tpsSiteDaoProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<AANHelper> aanHelperProvider,
      Provider<Theme> themeProvider) {
    return new AuthorizationServiceImpl_MembersInjector(settingsProvider, tpsSiteDaoProvider, loginDetailsDaoProvider, downloadManagerProvider, aanHelperProvider, themeProvider);
  }

  /**
   * Runs in the order settings, tpsSiteDao, loginDetailsDao, downloadManager, aanHelper, theme. If
   * one get throws, the earlier fields stay assigned and the later ones are not. A null instance
   * throws NullPointerException at the first assignment, after settingsProvider.get has already
   * run.
   */
  @Override
  public void injectMembers(AuthorizationServiceImpl instance) {
    injectSettings(instance, settingsProvider.get());
    injectTpsSiteDao(instance, tpsSiteDaoProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
    injectTheme(instance, themeProvider.get());
  }

  /**
   * Direct assignment: null clears the field, and a second call overwrites the first value.
   */
  public static void injectSettings(AuthorizationServiceImpl instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * Sets only tpsSiteDao; each DAO has its own provider and setter.
   */
  public static void injectTpsSiteDao(AuthorizationServiceImpl instance, TPSSiteDao tpsSiteDao) {
    instance.tpsSiteDao = tpsSiteDao;
  }

  public static void injectLoginDetailsDao(AuthorizationServiceImpl instance,
      LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectDownloadManager(AuthorizationServiceImpl instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectAanHelper(AuthorizationServiceImpl instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  /**
   * Stores the theme object as given; nothing here reads or validates it.
   */
  public static void injectTheme(AuthorizationServiceImpl instance, Theme theme) {
    instance.theme = theme;
  }
}
