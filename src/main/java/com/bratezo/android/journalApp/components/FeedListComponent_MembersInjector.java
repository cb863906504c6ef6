/*
 * Dagger members injector for FeedListComponent. It keeps six providers and fills seven fields:
 * one web controller provider supplies both the mWebController field and the webController field.
 * injectMembers() resolves the providers in a fixed order and assigns each result directly. The
 * static setters write one field each.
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

public final class FeedListComponent_MembersInjector implements MembersInjector<FeedListComponent> {
  private final Provider<Theme> themeProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<HomePageService> mHomePageServiceProvider;

  /**
   * Serves two fields. injectMembers() calls get() on it twice, so both fields hold the same
   * object only if the binding returns one shared instance. An unscoped binding gives each field
   * its own WebController.
   */
  private final Provider<WebController> mWebControllerAndWebControllerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<AANHelper> aanHelperProvider;

  /**
   * Stores the six providers without resolving any of them.
   */
  public FeedListComponent_MembersInjector(
      Provider<Theme> themeProvider,
      Provider<Settings> mSettingsProvider,
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<WebController> mWebControllerAndWebControllerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {  
    this.themeProvider = themeProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mHomePageServiceProvider = mHomePageServiceProvider;
    this.mWebControllerAndWebControllerProvider = mWebControllerAndWebControllerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  /**
   * Static factory. It passes the providers through in constructor order.
   */
  public static MembersInjector<FeedListComponent> create(
      Provider<Theme> themeProvider,
      Provider<Settings> mSettingsProvider,
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<WebController> mWebControllerAndWebControllerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {  
    return new FeedListComponent_MembersInjector(
        themeProvider,
        mSettingsProvider,
        mHomePageServiceProvider,
        mWebControllerAndWebControllerProvider,
        notificationCenterProvider,
        aanHelperProvider);
  }

  /**
   * Calls get() on every provider on each run, and twice on the web controller provider.
   * Re-injecting the same instance may replace any unscoped dependency.
   */
  @Override
  public void injectMembers(FeedListComponent instance) {
    injectTheme(instance, themeProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMHomePageService(instance, mHomePageServiceProvider.get());
    // The first of two resolutions of the shared web controller provider. The second, for the
    // webController field, follows two assignments later.
    injectMWebController(instance, mWebControllerAndWebControllerProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    // A separate get() call, independent of the one for mWebController. Whether the two fields end
    // up holding the same object depends on the binding's scope.
    injectWebController(instance, mWebControllerAndWebControllerProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
  }

  public static void injectTheme(FeedListComponent instance, Theme theme) {
    instance.theme = theme;
  }

  public static void injectMSettings(FeedListComponent instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMHomePageService(FeedListComponent instance, HomePageService mHomePageService) {
    instance.mHomePageService = mHomePageService;
  }

  public static void injectMWebController(FeedListComponent instance, WebController mWebController) {
    instance.mWebController = mWebController;
  }

  public static void injectNotificationCenter(FeedListComponent instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  /**
   * Sets the second web controller field. Calling this alone leaves mWebController as it was, so
   * the two fields can then differ.
   */
  public static void injectWebController(FeedListComponent instance, WebController webController) {
    instance.webController = webController;
  }

  public static void injectAanHelper(FeedListComponent instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }
}
