/*
 * Dagger members injector for SavedArticlesFragment, filling its fields from a set of providers on
 * each injectMembers call. It works in layers: fields of the JournalFragment base first, then the
 * web controller through BaseTabArticleComponentHostFragment's injector, then the fields this
 * class sets through its own static methods.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedArticlesFragment_MembersInjector
    implements MembersInjector<SavedArticlesFragment> {
  /**
   * One provider per injected value; none is read until injectMembers runs.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<WebController> webControllerProvider;

  private final Provider<ArticleService> mArticleServiceProvider;

  public SavedArticlesFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider,
      Provider<ArticleService> mArticleServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
    this.mArticleServiceProvider = mArticleServiceProvider;
  }

  /**
   * Static factory that forwards its providers unchanged to the constructor.
   */
  public static MembersInjector<SavedArticlesFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider,
      Provider<ArticleService> mArticleServiceProvider) {
    return new SavedArticlesFragment_MembersInjector(
        mAAHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, webControllerProvider, mArticleServiceProvider);
  }

  @Override
  public void injectMembers(SavedArticlesFragment instance) {
    // Order runs from the topmost base class down, each level through its own injector's static
    // setters.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // The web controller belongs to the intermediate base class, so that class's setter is reused
    // rather than repeated here.
    BaseTabArticleComponentHostFragment_MembersInjector.injectWebController(instance, webControllerProvider.get());
    injectMArticleService(instance, mArticleServiceProvider.get());
    // mNotificationCenterProvider is asked again here for the mNotificationCenter field reached
    // through SavedArticlesFragment, after the base injector has already set one from the same
    // provider.
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
  }

  /**
   * Assigns directly, so the field must be visible from this package for the assignment to
   * compile.
   */
  public static void injectMArticleService(
      SavedArticlesFragment instance, ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }

  /**
   * Static so that injectors of further subclasses can call it.
   */
  public static void injectMNotificationCenter(
      SavedArticlesFragment instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }
}
