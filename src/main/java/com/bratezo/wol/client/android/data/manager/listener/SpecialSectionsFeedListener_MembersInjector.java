/*
 * Injects a SpecialSectionsFeedListener with a general parser, the special-section service, the
 * notification center and the journal DAO. The four providers are kept from construction onward.
 * Each injectMembers call fetches one value from every provider and assigns it to the matching
 * listener field. The static methods set single fields from values the caller already has.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialSectionsFeedListener_MembersInjector implements MembersInjector<SpecialSectionsFeedListener> {
  private final Provider<SimpleParser> simpleParserProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<JournalDao> journalDaoProvider;

  public SpecialSectionsFeedListener_MembersInjector(
      Provider<SimpleParser> simpleParserProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<JournalDao> journalDaoProvider) {  
    this.simpleParserProvider = simpleParserProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.journalDaoProvider = journalDaoProvider;
  }

  /**
   * Static factory that passes the four providers to the constructor in the same order.
   */
  public static MembersInjector<SpecialSectionsFeedListener> create(
      Provider<SimpleParser> simpleParserProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<JournalDao> journalDaoProvider) {  return new SpecialSectionsFeedListener_MembersInjector(simpleParserProvider, specialSectionServiceProvider, notificationCenterProvider, journalDaoProvider);}

  /**
   * Nothing is cached between calls: injecting two listeners asks each provider twice. Whether
   * they receive the same objects depends only on the providers.
   */
  @Override
  public void injectMembers(SpecialSectionsFeedListener instance) {  
  instance.simpleParser = simpleParserProvider.get();
    instance.specialSectionService = specialSectionServiceProvider.get();
    instance.notificationCenter = notificationCenterProvider.get();
    instance.journalDao = journalDaoProvider.get();
  }

  /**
   * Sets the parser without touching the other three fields, so a listener filled this way keeps
   * whatever those fields held before.
   */
  public static void injectSimpleParser(SpecialSectionsFeedListener instance, SimpleParser simpleParser) {
  instance.simpleParser = simpleParser;

  }

  public static void injectSpecialSectionService(SpecialSectionsFeedListener instance, SpecialSectionService specialSectionService) {
  instance.specialSectionService = specialSectionService;

  }

  public static void injectNotificationCenter(SpecialSectionsFeedListener instance, NotificationCenter notificationCenter) {
  instance.notificationCenter = notificationCenter;

  }

  /**
   * Overwrites any DAO that injectMembers set earlier, so the order of calls decides which value
   * remains.
   */
  public static void injectJournalDao(SpecialSectionsFeedListener instance, JournalDao journalDao) {
  instance.journalDao = journalDao;

  }
}
