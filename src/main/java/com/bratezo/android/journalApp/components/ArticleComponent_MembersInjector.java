/*
 * Dagger members injector for ArticleComponent. It holds one Provider per injected field.
 * injectMembers() asks every provider for a value and writes it straight into the matching field
 * of the instance, so those fields must be visible from this package. The static inject methods
 * set one field each, either from injectMembers() or on their own.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleComponent_MembersInjector implements MembersInjector<ArticleComponent> {
  private final Provider<Authorizer> mAuthorizerProvider;

  private final Provider<ConnectionController> mConnectionControllerProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers() calls get().
   */
  public ArticleComponent_MembersInjector(
      Provider<Authorizer> mAuthorizerProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> mNotificationCenterProvider) {  
    this.mAuthorizerProvider = mAuthorizerProvider;
    this.mConnectionControllerProvider = mConnectionControllerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mThemeProvider = mThemeProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
  }

  /**
   * Static factory that builds the injector from the same six providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<ArticleComponent> create(
      Provider<Authorizer> mAuthorizerProvider,
      Provider<ConnectionController> mConnectionControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Theme> mThemeProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> mNotificationCenterProvider) {  
    return new ArticleComponent_MembersInjector(
        mAuthorizerProvider,
        mConnectionControllerProvider,
        mSettingsProvider,
        mThemeProvider,
        articleServiceProvider,
        mNotificationCenterProvider);
  }

  /**
   * Calls get() on each provider every time it runs. Injecting the same instance twice can
   * therefore replace fields with new objects when a binding is unscoped. Fields are set in the
   * fixed order listed, and a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ArticleComponent instance) {
    injectMAuthorizer(instance, mAuthorizerProvider.get());
    injectMConnectionController(instance, mConnectionControllerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMTheme(instance, mThemeProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
  }

  /**
   * Each static setter assigns its argument as given, including null, with no check.
   */
  public static void injectMAuthorizer(ArticleComponent instance, Authorizer mAuthorizer) {
    instance.mAuthorizer = mAuthorizer;
  }

  public static void injectMConnectionController(ArticleComponent instance, ConnectionController mConnectionController) {
    instance.mConnectionController = mConnectionController;
  }

  public static void injectMSettings(ArticleComponent instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMTheme(ArticleComponent instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  public static void injectArticleService(ArticleComponent instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectMNotificationCenter(ArticleComponent instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }
}
