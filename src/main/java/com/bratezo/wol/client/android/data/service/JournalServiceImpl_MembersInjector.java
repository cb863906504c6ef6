/*
 * Sets the four injected fields of JournalServiceImpl from providers stored at construction. Each
 * injectMembers call asks every provider once, in the order dao, import manager, notification
 * center, article service, and writes each result to its field. The static setters each write one
 * field and can be used on their own without an injector.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalServiceImpl_MembersInjector
    implements MembersInjector<JournalServiceImpl> {
  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<ArticleService> articleServiceProvider;

  /**
   * Keeps the providers as given; none is called until injectMembers.
   */
  public JournalServiceImpl_MembersInjector(Provider<JournalDao> journalDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider) {
    this.journalDaoProvider = journalDaoProvider;
    this.importManagerProvider = importManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.articleServiceProvider = articleServiceProvider;
  }

  /**
   * Static factory equal to the constructor, with the four providers passed in the same order.
   */
  public static MembersInjector<JournalServiceImpl> create(Provider<JournalDao> journalDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<ArticleService> articleServiceProvider) {
    return new JournalServiceImpl_MembersInjector(journalDaoProvider, importManagerProvider,
        notificationCenterProvider, articleServiceProvider);
  }

  @Override
  public void injectMembers(JournalServiceImpl instance) {
    injectJournalDao(instance, journalDaoProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
  }

  /**
   * Direct field writes work because the fields are protected and this class is in the same
   * package.
   */
  public static void injectJournalDao(JournalServiceImpl instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectImportManager(JournalServiceImpl instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectNotificationCenter(JournalServiceImpl instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectArticleService(JournalServiceImpl instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }
}
