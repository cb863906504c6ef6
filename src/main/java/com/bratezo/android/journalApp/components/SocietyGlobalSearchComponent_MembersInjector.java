/*
 * Fills the injected fields of a SocietyGlobalSearchComponent from six providers given at
 * construction. injectMembers asks each provider and writes the result into the matching field
 * through a static helper, in the order theme, mSettings, mHomePageService, webController,
 * notificationCenter, aanHelper, settings. The settings provider serves two fields, so it is asked
 * twice. create simply forwards its arguments to the constructor.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocietyGlobalSearchComponent_MembersInjector
    implements MembersInjector<SocietyGlobalSearchComponent> {
  private final Provider<Theme> themeProvider;

  /**
   * This provider backs both the mSettings and the settings field.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<HomePageService> homePageServiceProvider;

  private final Provider<WebController> webControllerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<AANHelper> aanHelperProvider;

  public SocietyGlobalSearchComponent_MembersInjector(
      Provider<Theme> themeProvider,
      Provider<Settings> settingsProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<WebController> webControllerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {
    this.themeProvider = themeProvider;
    this.settingsProvider = settingsProvider;
    this.homePageServiceProvider = homePageServiceProvider;
    this.webControllerProvider = webControllerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  public static MembersInjector<SocietyGlobalSearchComponent> create(
      Provider<Theme> themeProvider,
      Provider<Settings> settingsProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<WebController> webControllerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {
    return new SocietyGlobalSearchComponent_MembersInjector(
        themeProvider,
        settingsProvider,
        homePageServiceProvider,
        webControllerProvider,
        notificationCenterProvider,
        aanHelperProvider);
  }

  @Override
  public void injectMembers(SocietyGlobalSearchComponent instance) {
    injectTheme(instance, themeProvider.get());
    injectMSettings(instance, settingsProvider.get());
    injectMHomePageService(instance, homePageServiceProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
    // Settings is injected last. Moving it earlier does not change the result, because each helper
    // writes only its own field.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectTheme(SocietyGlobalSearchComponent instance, Theme theme) {
    instance.theme = theme;
  }

  public static void injectMSettings(SocietyGlobalSearchComponent instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMHomePageService(
      SocietyGlobalSearchComponent instance, HomePageService mHomePageService) {
    instance.mHomePageService = mHomePageService;
  }

  public static void injectWebController(
      SocietyGlobalSearchComponent instance, WebController webController) {
    instance.webController = webController;
  }

  public static void injectNotificationCenter(
      SocietyGlobalSearchComponent instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectAanHelper(SocietyGlobalSearchComponent instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  /**
   * Writes only the settings field. injectMSettings sets mSettings on its own, so code calling
   * these helpers alone must call both to fill both fields.
   */
  public static void injectSettings(SocietyGlobalSearchComponent instance, Settings settings) {
    instance.settings = settings;
  }
}
