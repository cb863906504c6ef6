/*
 * Fills the five injected fields of VirtualIssueListFeedListener for Dagger from one Provider per
 * dependency. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. It calls get on each provider once and assigns the results through the
 * static setters, in the order parser, virtual issue DAO, journal DAO, notification center,
 * settings. The setters write the listener's protected fields directly, which works because both
 * classes share a package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualIssueListFeedListener_MembersInjector implements MembersInjector<VirtualIssueListFeedListener> {
  /**
   * Providers are held unresolved, so each injectMembers call asks them again; whether that yields
   * a new or shared instance depends on the provider's binding.
   */
  private final Provider<VirtualIssueSimpleParser> virtualIssueSimpleParserProvider;
  private final Provider<VirtualIssueDao> virtualIssueDaoProvider;
  private final Provider<JournalDao> journalDaoProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<Settings> settingsProvider;

  public VirtualIssueListFeedListener_MembersInjector(
      Provider<VirtualIssueSimpleParser> virtualIssueSimpleParserProvider, 
      Provider<VirtualIssueDao> virtualIssueDaoProvider, 
      Provider<JournalDao> journalDaoProvider, 
      Provider<NotificationCenter> notificationCenterProvider, 
      Provider<Settings> settingsProvider) {  
    this.virtualIssueSimpleParserProvider = virtualIssueSimpleParserProvider;
    this.virtualIssueDaoProvider = virtualIssueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VirtualIssueListFeedListener> create(
      Provider<VirtualIssueSimpleParser> virtualIssueSimpleParserProvider, 
      Provider<VirtualIssueDao> virtualIssueDaoProvider, 
      Provider<JournalDao> journalDaoProvider, 
      Provider<NotificationCenter> notificationCenterProvider, 
      Provider<Settings> settingsProvider) {  
      return new VirtualIssueListFeedListener_MembersInjector(
          virtualIssueSimpleParserProvider, virtualIssueDaoProvider, journalDaoProvider, notificationCenterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(VirtualIssueListFeedListener instance) {
    injectVirtualIssueSimpleParser(instance, virtualIssueSimpleParserProvider.get());
    injectVirtualIssueDao(instance, virtualIssueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Sets one field without consulting any provider, so a single dependency can be assigned on its
   * own.
   */
  public static void injectVirtualIssueSimpleParser(
      VirtualIssueListFeedListener instance, VirtualIssueSimpleParser virtualIssueSimpleParser) {
    instance.virtualIssueSimpleParser = virtualIssueSimpleParser;
  }

  public static void injectVirtualIssueDao(
      VirtualIssueListFeedListener instance, VirtualIssueDao virtualIssueDao) {
    instance.virtualIssueDao = virtualIssueDao;
  }

  public static void injectJournalDao(
      VirtualIssueListFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectNotificationCenter(
      VirtualIssueListFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(
      VirtualIssueListFeedListener instance, Settings settings) {
    instance.settings = settings;
  }
}
