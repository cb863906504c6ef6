/*
 * Fills seven fields of a TPSFeedListener: parser, login-details DAO, settings, TPS site DAO,
 * notification center, authorization service and journal service. The providers passed to create()
 * or the constructor are kept in final fields. Each injectMembers call takes one value from every
 * provider and assigns them in that same fixed order. The public static inject methods set one
 * field each without a provider. This lets the fields be wired individually, and it relies on
 * those fields being reachable from this package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The instance is immutable after construction. One injector can serve any number of listeners,
 * each getting whatever its providers return at that moment.
 */
public final class TPSFeedListener_MembersInjector implements MembersInjector<TPSFeedListener> {
  private final Provider<SimpleParser> simpleParserProvider;
  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<TPSSiteDao> tpsSiteDaoProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<AuthorizationService> authorizationServiceProvider;
  private final Provider<JournalService> journalServiceProvider;

  /**
   * Arguments are stored as given with no null check. A null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public TPSFeedListener_MembersInjector(Provider<SimpleParser> simpleParserProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<Settings> settingsProvider, Provider<TPSSiteDao> tpsSiteDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<AuthorizationService> authorizationServiceProvider, Provider<JournalService> journalServiceProvider) {  
    this.simpleParserProvider = simpleParserProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.settingsProvider = settingsProvider;
    this.tpsSiteDaoProvider = tpsSiteDaoProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.journalServiceProvider = journalServiceProvider;
  }

  public static MembersInjector<TPSFeedListener> create(Provider<SimpleParser> simpleParserProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<Settings> settingsProvider, Provider<TPSSiteDao> tpsSiteDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<AuthorizationService> authorizationServiceProvider, Provider<JournalService> journalServiceProvider) {  
      return new TPSFeedListener_MembersInjector(simpleParserProvider, loginDetailsDaoProvider, settingsProvider, tpsSiteDaoProvider, notificationCenterProvider, authorizationServiceProvider, journalServiceProvider);
  }

  @Override
  public void injectMembers(TPSFeedListener instance) {  
    // Values are fetched and assigned one at a time. If a provider throws, the fields before it
    // are already set and the later ones stay untouched.
    injectSimpleParser(instance, simpleParserProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTpsSiteDao(instance, tpsSiteDaoProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectAuthorizationService(instance, authorizationServiceProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
  }

  /**
   * Each static helper is a plain field assignment. It has no effect beyond setting that one
   * field, and it accepts null.
   */
  public static void injectSimpleParser(TPSFeedListener instance, SimpleParser simpleParser) {  
    instance.simpleParser = simpleParser;
  }

  public static void injectLoginDetailsDao(TPSFeedListener instance, LoginDetailsDao loginDetailsDao) {  
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectSettings(TPSFeedListener instance, Settings settings) {  
    instance.settings = settings;
  }

  public static void injectTpsSiteDao(TPSFeedListener instance, TPSSiteDao tpsSiteDao) {  
    instance.tpsSiteDao = tpsSiteDao;
  }

  public static void injectNotificationCenter(TPSFeedListener instance, NotificationCenter notificationCenter) {  
    instance.notificationCenter = notificationCenter;
  }

  public static void injectAuthorizationService(TPSFeedListener instance, AuthorizationService authorizationService) {  
    instance.authorizationService = authorizationService;
  }

  /**
   * Last of the seven field setters. The journal service is assigned after the authorization
   * service in injectMembers.
   */
  public static void injectJournalService(TPSFeedListener instance, JournalService journalService) {  
    instance.journalService = journalService;
  }


}
