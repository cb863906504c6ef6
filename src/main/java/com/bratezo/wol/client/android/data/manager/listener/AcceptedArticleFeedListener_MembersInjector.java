/*
 * Fills the six injectable fields of AcceptedArticleFeedListener from Dagger providers. The
 * constructor or the create factory stores one provider per dependency; injectMembers then calls
 * get on each and hands the result to a static helper that assigns the field directly. Because the
 * fields are protected and this class shares their package, the helpers can write them without
 * setters; moving either class to another package would break that access.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptedArticleFeedListener_MembersInjector implements MembersInjector<AcceptedArticleFeedListener> {
  private final Provider<ArticleRefSimpleParser> articleRefParserProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Providers are kept, not resolved, so no dependency is obtained until injectMembers runs.
   */
  public AcceptedArticleFeedListener_MembersInjector(
      Provider<ArticleRefSimpleParser> articleRefParserProvider,
      Provider<ArticleDao> articleDaoProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider) {
    this.articleRefParserProvider = articleRefParserProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Does nothing beyond the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AcceptedArticleFeedListener> create(
      Provider<ArticleRefSimpleParser> articleRefParserProvider,
      Provider<ArticleDao> articleDaoProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider) {
    return new AcceptedArticleFeedListener_MembersInjector(articleRefParserProvider,
        articleDaoProvider,
        articleServiceProvider,
        journalDaoProvider,
        notificationCenterProvider,
        settingsProvider);
   }

  /**
   * Calls get on every provider at each injection, so whether listeners share a parser, DAO or
   * service depends on how those providers are bound; the six assignments do not depend on one
   * another's order.
   */
  @Override
  public void injectMembers(AcceptedArticleFeedListener instance) {
    injectArticleRefParser(instance, articleRefParserProvider.get());
    injectArticleDao(instance, articleDaoProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each helper sets one field with no null check, so a single dependency can be set on its own.
   */
  public static void injectArticleRefParser(
      AcceptedArticleFeedListener instance, ArticleRefSimpleParser articleRefParser) {
    instance.articleRefParser = articleRefParser;
  }

  public static void injectArticleDao(
      AcceptedArticleFeedListener instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  public static void injectArticleService(
      AcceptedArticleFeedListener instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectJournalDao(
      AcceptedArticleFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectNotificationCenter(
      AcceptedArticleFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(
      AcceptedArticleFeedListener instance, Settings settings) {
    instance.settings = settings;
  }
}
