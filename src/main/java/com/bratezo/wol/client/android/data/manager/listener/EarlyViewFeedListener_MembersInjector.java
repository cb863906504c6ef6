/*
 * Sets the six dependency fields of an EarlyViewFeedListener under Dagger's MembersInjector
 * contract. The injector stores six Provider objects when it is built. Each injectMembers call
 * asks every provider for a value and passes it to a static per-field setter, which writes it
 * straight into the listener. Those setters can also be called on their own to set one field
 * without a provider. Because they assign the fields directly from this package, none of those
 * fields on the listener can be private.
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

public final class EarlyViewFeedListener_MembersInjector implements MembersInjector<EarlyViewFeedListener> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call fetches again.
   * Whether a fetch yields a new object or a shared one depends on the binding behind that
   * provider.
   */
  private final Provider<ArticleRefSimpleParser> articleRefParserProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  public EarlyViewFeedListener_MembersInjector(
      Provider<ArticleRefSimpleParser> articleRefParserProvider, Provider<ArticleDao> articleDaoProvider, Provider<ArticleService> articleServiceProvider, Provider<JournalDao> journalDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider) {  
      this.articleRefParserProvider = articleRefParserProvider;
      this.articleDaoProvider = articleDaoProvider;
      this.articleServiceProvider = articleServiceProvider;
      this.journalDaoProvider = journalDaoProvider;
      this.notificationCenterProvider = notificationCenterProvider;
      this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(EarlyViewFeedListener instance) {  
     // The six get calls run once each, in this order. If one throws, the fields set before it
     // keep their new values and the later fields keep whatever they held. A second call fetches
     // all six again and overwrites every field.
     injectArticleRefParser(instance, articleRefParserProvider.get());
     injectArticleDao(instance, articleDaoProvider.get());
     injectArticleService(instance, articleServiceProvider.get());
     injectJournalDao(instance, journalDaoProvider.get());
     injectNotificationCenter(instance, notificationCenterProvider.get());
     injectSettings(instance, settingsProvider.get());
  }
  
  /**
   * This static factory only wraps the constructor and returns the interface type, for callers
   * that hold providers but not this class.
   */
  public static MembersInjector<EarlyViewFeedListener> create(
      Provider<ArticleRefSimpleParser> articleRefParserProvider, Provider<ArticleDao> articleDaoProvider, Provider<ArticleService> articleServiceProvider, Provider<JournalDao> journalDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider) {  
      return new EarlyViewFeedListener_MembersInjector(articleRefParserProvider, articleDaoProvider, articleServiceProvider, journalDaoProvider, notificationCenterProvider, settingsProvider);
  }

   /**
    * Each setter does no null check: a null value is stored as is, and a null instance throws
    * NullPointerException on the assignment.
    */
   public static void injectArticleRefParser(EarlyViewFeedListener instance, ArticleRefSimpleParser articleRefParser) {
    instance.articleRefParser = articleRefParser;
  }

   public static void injectArticleDao(EarlyViewFeedListener instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

   public static void injectArticleService(EarlyViewFeedListener instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

   public static void injectJournalDao(EarlyViewFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

   public static void injectNotificationCenter(EarlyViewFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

   public static void injectSettings(EarlyViewFeedListener instance, Settings settings) {
    instance.settings = settings;
  }

}
