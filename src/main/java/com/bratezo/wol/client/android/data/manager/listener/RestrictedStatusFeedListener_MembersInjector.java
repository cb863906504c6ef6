/*
 * Injects a SimpleParser, an ArticleService and a NotificationCenter into a
 * RestrictedStatusFeedListener following Dagger's MembersInjector contract. The constructor or
 * create stores one provider per field, and injectMembers resolves each provider and writes the
 * value through a static setter into the listener's package-visible field.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestrictedStatusFeedListener_MembersInjector implements MembersInjector<RestrictedStatusFeedListener> {
  /**
   * Resolved anew on each injectMembers call rather than cached here.
   */
  private final Provider<SimpleParser> parserProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  public RestrictedStatusFeedListener_MembersInjector(Provider<SimpleParser> parserProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    this.parserProvider = parserProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  public static MembersInjector<RestrictedStatusFeedListener> create(
      Provider<SimpleParser> parserProvider, Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    return new RestrictedStatusFeedListener_MembersInjector(
        parserProvider, articleServiceProvider, notificationCenterProvider);
  }

  @Override
  public void injectMembers(RestrictedStatusFeedListener instance) {
    // Fields are set in declaration order; if a provider throws, the remaining fields keep their
    // previous values.
    injectParser(instance, parserProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  /**
   * Usable on its own to set or replace one dependency without an injector; no null check.
   */
  public static void injectParser(RestrictedStatusFeedListener instance, SimpleParser parser) {
    instance.parser = parser;
  }

  public static void injectArticleService(RestrictedStatusFeedListener instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectNotificationCenter(RestrictedStatusFeedListener instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
