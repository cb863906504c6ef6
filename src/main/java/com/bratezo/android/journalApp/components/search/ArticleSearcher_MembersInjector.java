/*
 * Fills the injectable fields of an ArticleSearcher from six Dagger providers. The constructor or
 * create only captures the providers. Each injectMembers call then calls get() on each provider
 * once and stores the results. The five fields shared with the journal fragment base are set
 * through the static setters of JournalFragment_MembersInjector, and the article service is set
 * here. Because get() runs on every injectMembers call, whether two searchers share an object
 * depends on how each provider is scoped.
 */
package com.bratezo.android.journalApp.components.search;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleSearcher_MembersInjector implements MembersInjector<ArticleSearcher> {
  private final Provider<AANHelper> mAAHelperProvider;
  private final Provider<Theme> mThemeProvider;
  private final Provider<ErrorManager> mErrorManagerProvider;
  private final Provider<NotificationCenter> mNotificationCenterProvider;
  private final Provider<Settings> mSettingsProvider;
  private final Provider<ArticleService> mArticleServiceProvider;

  /**
   * Holds the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public ArticleSearcher_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<ArticleService> mArticleServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mArticleServiceProvider = mArticleServiceProvider;
  }

  public static MembersInjector<ArticleSearcher> create(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<ArticleService> mArticleServiceProvider) {
    return new ArticleSearcher_MembersInjector(mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        mArticleServiceProvider);
  }

  /**
   * The base-class fields are set before mArticleService in a fixed order; a provider that throws
   * stops the remaining assignments and leaves the later fields unset.
   */
  @Override
  public void injectMembers(ArticleSearcher instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectMArticleService(instance, mArticleServiceProvider.get());
  }

  /**
   * Static, so a factory or component can set the field directly from an already resolved
   * ArticleService; it writes without a null check, so passing null leaves the searcher with no
   * service.
   */
  public static void injectMArticleService(ArticleSearcher instance,
      ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }
}
