/*
 * Fills an ArticleViewContent's injectable fields from eight Providers stored by the constructor
 * or create. injectMembers first sets the five base-fragment fields through
 * JournalFragment_MembersInjector's static helpers. It then sets the four fields the view
 * declares: aanHelper, articleService, authorizer and advertisementManager. The AANHelper provider
 * feeds two fields, the base one and the view's own aanHelper, and get() is called separately for
 * each. The static inject methods each set one view field from a value the caller supplies,
 * without touching any provider or the base-class copy.
 */
package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.AdvertisementManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleViewContent_MembersInjector implements MembersInjector<ArticleViewContent> {
  /**
   * Shared by the base-class helper field and the view's own aanHelper field, so it is read twice
   * on every injection.
   */
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<Authorizer> authorizerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  public ArticleViewContent_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.authorizerProvider = authorizerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public void injectMembers(ArticleViewContent instance) {
    // Base-class fields are filled first; if any of these get() calls throws, none of the view's
    // four own fields is set.
    JournalFragment_MembersInjector.injectMAAHelper(instance, aanHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // Fetched again instead of reusing the value handed to the base helper above; whether both
    // fields end up holding the same object depends on how the AANHelper provider is scoped.
    instance.aanHelper = aanHelperProvider.get();
    instance.articleService = articleServiceProvider.get();
    instance.authorizer = authorizerProvider.get();
    // Last step, so advertisementManager is set only after every other provider has returned.
    instance.advertisementManager = advertisementManagerProvider.get();
  }

  public static MembersInjector<ArticleViewContent> create(
      Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<Authorizer> authorizerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider) {
    // Returns a new injector on every call, with the eight providers kept in the order given.
    return new ArticleViewContent_MembersInjector(aanHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, articleServiceProvider, authorizerProvider, advertisementManagerProvider);
  }

  /**
   * Updates only the view's aanHelper, so after this call it may differ from the base-class field
   * set during injectMembers.
   */
  public static void injectAanHelper(ArticleViewContent instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  public static void injectArticleService(ArticleViewContent instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectAuthorizer(ArticleViewContent instance, Authorizer authorizer) {
    instance.authorizer = authorizer;
  }

  public static void injectAdvertisementManager(ArticleViewContent instance,
      AdvertisementManager advertisementManager) {
    instance.advertisementManager = advertisementManager;
  }
}
