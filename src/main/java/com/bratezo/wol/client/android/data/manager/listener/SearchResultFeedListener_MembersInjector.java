/*
 * Hands the five dependencies of a SearchResultFeedListener to its package-visible fields under
 * Dagger's MembersInjector contract. Each dependency has its own Provider, stored at construction;
 * injectMembers draws one value from every provider and routes it through a matching static
 * setter. The outcome equals calling SearchResultFeedListener.inject with those values, including
 * the settings and article reference parser fields.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFeedListener_MembersInjector implements MembersInjector<SearchResultFeedListener> {
  /**
   * Providers rather than values are kept, so each injection asks for objects anew and whether
   * instances repeat depends on the binding.
   */
  private final Provider<SearchResultSimpleParser> searchResultSimpleParserProvider;

  private final Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ArticleService> articleServiceProvider;

  public SearchResultFeedListener_MembersInjector(
      Provider<SearchResultSimpleParser> searchResultSimpleParserProvider,
      Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider,
      Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider,
      Provider<ArticleService> articleServiceProvider) {
    this.searchResultSimpleParserProvider = searchResultSimpleParserProvider;
    this.articleRefSimpleParserProvider = articleRefSimpleParserProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
    this.articleServiceProvider = articleServiceProvider;
  }

  /**
   * Static factory that forwards its five providers to the constructor unchanged.
   */
  public static MembersInjector<SearchResultFeedListener> create(
      Provider<SearchResultSimpleParser> searchResultSimpleParserProvider,
      Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider,
      Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider,
      Provider<ArticleService> articleServiceProvider) {
    return new SearchResultFeedListener_MembersInjector(
        searchResultSimpleParserProvider,
        articleRefSimpleParserProvider,
        notificationCenterProvider,
        settingsProvider,
        articleServiceProvider);
  }

  @Override
  public void injectMembers(SearchResultFeedListener instance) {
    // The five providers are queried in field order; an exception from one leaves all later fields
    // as they were.
    injectSearchResultSimpleParser(instance, searchResultSimpleParserProvider.get());
    injectArticleRefSimpleParser(instance, articleRefSimpleParserProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
  }

  /**
   * Each static setter writes one field directly, allowing injection without an injector instance;
   * values are not checked for null and replace earlier ones.
   */
  public static void injectSearchResultSimpleParser(SearchResultFeedListener instance,
      SearchResultSimpleParser searchResultSimpleParser) {
    instance.searchResultSimpleParser = searchResultSimpleParser;
  }

  public static void injectArticleRefSimpleParser(SearchResultFeedListener instance,
      ArticleRefSimpleParser articleRefSimpleParser) {
    instance.articleRefSimpleParser = articleRefSimpleParser;
  }

  public static void injectNotificationCenter(SearchResultFeedListener instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(SearchResultFeedListener instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * The article service set here is the one onComplete uses to delete and save search results.
   */
  public static void injectArticleService(SearchResultFeedListener instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }
}
