/*
 * Fills the three injectable fields of an ArticleRefFeedListener from the providers it holds.
 * create builds the injector from one provider per dependency. injectMembers asks each provider
 * for a value once per call and assigns it through the matching static helper. Each helper can
 * also be called alone to set a single field. The helpers write the protected fields directly,
 * which works because both classes share a package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleRefFeedListener_MembersInjector implements MembersInjector<ArticleRefFeedListener> {
  private final Provider<ArticleRefSimpleParser> articleRefParserProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<ArticleService> articleServiceProvider;

  public ArticleRefFeedListener_MembersInjector(
      Provider<ArticleRefSimpleParser> articleRefParserProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider) {
    this.articleRefParserProvider = articleRefParserProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.articleServiceProvider = articleServiceProvider;
  }

  public static MembersInjector<ArticleRefFeedListener> create(
      Provider<ArticleRefSimpleParser> articleRefParserProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider) {
    return new ArticleRefFeedListener_MembersInjector(
        articleRefParserProvider, notificationCenterProvider, articleServiceProvider);
  }

  @Override
  public void injectMembers(ArticleRefFeedListener instance) {
    // Every call asks the providers again, so whether instances are shared across listeners
    // depends on the providers' own scoping.
    injectArticleRefParser(instance, articleRefParserProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
  }

  public static void injectArticleRefParser(
      ArticleRefFeedListener instance, ArticleRefSimpleParser articleRefParser) {
    instance.articleRefParser = articleRefParser;
  }

  public static void injectNotificationCenter(
      ArticleRefFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectArticleService(
      ArticleRefFeedListener instance, ArticleService articleService) {
    instance.articleService = articleService;
  }
}
