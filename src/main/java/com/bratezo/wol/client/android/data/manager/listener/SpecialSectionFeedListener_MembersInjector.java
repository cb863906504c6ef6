/*
 * Supplies a SpecialSectionFeedListener with its parser, two services, notification center and
 * journal DAO through Dagger. The providers are captured once, in the constructor or through
 * create, and are held for the injector's lifetime. injectMembers then calls get on each of the
 * five and assigns the results directly to the listener's fields, which works because the injector
 * is in the same package as the listener. The static inject methods bypass the providers and set a
 * single field from a given value.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialSectionFeedListener_MembersInjector implements MembersInjector<SpecialSectionFeedListener> {
  private final Provider<SpecialSectionSimpleParser> parserProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<JournalDao> journalDaoProvider;

  /**
   * No argument is checked here, so a null provider only shows up as a NullPointerException when
   * injectMembers calls it.
   */
  public SpecialSectionFeedListener_MembersInjector(
      Provider<SpecialSectionSimpleParser> parserProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<JournalDao> journalDaoProvider) {  
    this.parserProvider = parserProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.journalDaoProvider = journalDaoProvider;
  }

  public static MembersInjector<SpecialSectionFeedListener> create(
      Provider<SpecialSectionSimpleParser> parserProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<JournalDao> journalDaoProvider) {  return new SpecialSectionFeedListener_MembersInjector(parserProvider, specialSectionServiceProvider, articleServiceProvider, notificationCenterProvider, journalDaoProvider);}

  /**
   * Fields are written in this order: parser, section service, article service, notification
   * center, DAO. If one provider throws, the fields before it are already set and the rest keep
   * their old values.
   */
  @Override
  public void injectMembers(SpecialSectionFeedListener instance) {  
  instance.parser = parserProvider.get();
    instance.specialSectionService = specialSectionServiceProvider.get();
    instance.articleService = articleServiceProvider.get();
    instance.notificationCenter = notificationCenterProvider.get();
    instance.journalDao = journalDaoProvider.get();
  }

  public static void injectParser(SpecialSectionFeedListener instance, SpecialSectionSimpleParser parser) {
  instance.parser = parser;

  }

  public static void injectSpecialSectionService(SpecialSectionFeedListener instance, SpecialSectionService specialSectionService) {
  instance.specialSectionService = specialSectionService;

  }

  public static void injectArticleService(SpecialSectionFeedListener instance, ArticleService articleService) {
  instance.articleService = articleService;

  }

  public static void injectNotificationCenter(SpecialSectionFeedListener instance, NotificationCenter notificationCenter) {
  instance.notificationCenter = notificationCenter;

  }

  /**
   * Like the other static setters, this writes the field without a null check, so passing null
   * clears the DAO reference.
   */
  public static void injectJournalDao(SpecialSectionFeedListener instance, JournalDao journalDao) {
  instance.journalDao = journalDao;

  }
}
