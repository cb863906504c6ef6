/*
 * Fills seven fields of a HomePageComponent from seven javax.inject Provider objects kept in final
 * fields. The constructor or create stores the providers in one fixed order. injectMembers later
 * reads each provider once and passes the value to the matching static setter, which assigns the
 * field directly. Unlike injectors that borrow setters from another class, every setter used here
 * is defined in this class.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageComponent_MembersInjector implements MembersInjector<HomePageComponent> {
  private final Provider<HomePageService> mHomePageServiceProvider;

  private final Provider<FeedsController> mFeedsControllerProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<WebController> webControllerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<AANHelper> aanHelperProvider;

  /**
   * Only stores references. No provider is called until injectMembers, and a null provider fails
   * there with NullPointerException when get is called on it.
   */
  public HomePageComponent_MembersInjector(
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<FeedsController> mFeedsControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<WebController> webControllerProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<AANHelper> aanHelperProvider) {
    this.mHomePageServiceProvider = mHomePageServiceProvider;
    this.mFeedsControllerProvider = mFeedsControllerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mThemeProvider = mThemeProvider;
    this.webControllerProvider = webControllerProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  /**
   * Static factory that mirrors the constructor's parameter order. All seven types differ, so a
   * swapped argument does not compile.
   */
  public static MembersInjector<HomePageComponent> create(
      Provider<HomePageService> mHomePageServiceProvider,
      Provider<FeedsController> mFeedsControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<WebController> webControllerProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<AANHelper> aanHelperProvider) {
    return new HomePageComponent_MembersInjector(mHomePageServiceProvider, mFeedsControllerProvider, mSettingsProvider, mThemeProvider, webControllerProvider, errorManagerProvider, aanHelperProvider);
  }

  /**
   * Reads each provider exactly once per call, seven get calls in all, in the order the fields are
   * declared. Each call fetches fresh values, so a second instance gets whatever the providers
   * return at that moment, which may or may not be the same objects. A get that throws leaves
   * earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(HomePageComponent instance) {
    injectMHomePageService(instance, mHomePageServiceProvider.get());
    injectMFeedsController(instance, mFeedsControllerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMTheme(instance, mThemeProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
  }

  /**
   * Each setter in this class is one assignment with no null check, so passing null clears the
   * field.
   */
  public static void injectMHomePageService(HomePageComponent instance,
      HomePageService mHomePageService) {
    instance.mHomePageService = mHomePageService;
  }

  public static void injectMFeedsController(HomePageComponent instance,
      FeedsController mFeedsController) {
    instance.mFeedsController = mFeedsController;
  }

  public static void injectMSettings(HomePageComponent instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMTheme(HomePageComponent instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  public static void injectWebController(HomePageComponent instance,
      WebController webController) {
    instance.webController = webController;
  }

  public static void injectErrorManager(HomePageComponent instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectAanHelper(HomePageComponent instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }
}
