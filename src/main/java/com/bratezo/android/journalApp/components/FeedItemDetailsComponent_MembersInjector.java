/*
 * Dagger members injector for FeedItemDetailsComponent. It keeps five providers: a home page
 * service, a feeds controller, settings, a theme and a web controller. injectMembers() resolves
 * each one and writes the result straight into the instance's matching field. The static setters
 * assign one field each without any check.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedItemDetailsComponent_MembersInjector implements MembersInjector<FeedItemDetailsComponent> {
  private final Provider<HomePageService> mHomePageServiceProvider;

  private final Provider<FeedsController> mFeedsControllerProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<WebController> mWebControllerProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until injection.
   */
  public FeedItemDetailsComponent_MembersInjector(
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<FeedsController> mFeedsControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<WebController> mWebControllerProvider) {  
    this.mHomePageServiceProvider = mHomePageServiceProvider;
    this.mFeedsControllerProvider = mFeedsControllerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mThemeProvider = mThemeProvider;
    this.mWebControllerProvider = mWebControllerProvider;
  }

  /**
   * Static factory. It takes the providers in the same order as the constructor.
   */
  public static MembersInjector<FeedItemDetailsComponent> create(
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<FeedsController> mFeedsControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<WebController> mWebControllerProvider) {  
    return new FeedItemDetailsComponent_MembersInjector(
        mHomePageServiceProvider,
        mFeedsControllerProvider,
        mSettingsProvider,
        mThemeProvider,
        mWebControllerProvider);
  }

  /**
   * Each call resolves every provider again. Repeated injection can replace unscoped dependencies
   * with fresh objects, and the assignments happen in the order shown.
   */
  @Override
  public void injectMembers(FeedItemDetailsComponent instance) {
    injectMHomePageService(instance, mHomePageServiceProvider.get());
    injectMFeedsController(instance, mFeedsControllerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMTheme(instance, mThemeProvider.get());
    injectMWebController(instance, mWebControllerProvider.get());
  }

  /**
   * Direct field write with no null check. It is used by injectMembers() and can also set one
   * field on its own.
   */
  public static void injectMHomePageService(FeedItemDetailsComponent instance, HomePageService mHomePageService) {
    instance.mHomePageService = mHomePageService;
  }

  public static void injectMFeedsController(FeedItemDetailsComponent instance, FeedsController mFeedsController) {
    instance.mFeedsController = mFeedsController;
  }

  public static void injectMSettings(FeedItemDetailsComponent instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMTheme(FeedItemDetailsComponent instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  /**
   * Sets the web controller field. It is the last assignment in injectMembers().
   */
  public static void injectMWebController(FeedItemDetailsComponent instance, WebController mWebController) {
    instance.mWebController = mWebController;
  }
}
