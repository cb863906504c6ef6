/*
 * Injects a SocietyFavoritesFragment using six providers stored at construction; no provider is
 * called until injectMembers. injectMembers sets the five JournalFragment base fields through
 * JournalFragment_MembersInjector first, then this fragment's notificationCenter, homePageService
 * and settings fields. NotificationCenter and Settings are each fetched twice per injection, once
 * for the base field and once for the subclass field, and whether both receive one object depends
 * on what the provider returns on each get().
 */
package com.bratezo.android.journalApp.fragment.feeds;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocietyFavoritesFragment_MembersInjector
    implements MembersInjector<SocietyFavoritesFragment> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * The only provider here that feeds no base-class field; its value goes only to homePageService.
   */
  private final Provider<HomePageService> homePageServiceProvider;

  /**
   * Unlike the FeedListViewerFragment injector, there is no ImportManager provider, and the
   * fragment gets no aanHelper field of its own.
   */
  public SocietyFavoritesFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<HomePageService> homePageServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.homePageServiceProvider = homePageServiceProvider;
  }

  public static MembersInjector<SocietyFavoritesFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<HomePageService> homePageServiceProvider) {
    return new SocietyFavoritesFragment_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        homePageServiceProvider);
  }

  /**
   * The base fields must come first: the subclass setters assume nothing about them, but keeping
   * this order matches the other fragment injectors.
   */
  @Override
  public void injectMembers(SocietyFavoritesFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(
        instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // A second get() on the same provider used for the base notification field.
    injectNotificationCenter(instance, mNotificationCenterProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    injectSettings(instance, mSettingsProvider.get());
  }

  public static void injectNotificationCenter(
      SocietyFavoritesFragment instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  /**
   * Direct field write, so homePageService cannot be private in SocietyFavoritesFragment.
   */
  public static void injectHomePageService(
      SocietyFavoritesFragment instance, HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  public static void injectSettings(SocietyFavoritesFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
