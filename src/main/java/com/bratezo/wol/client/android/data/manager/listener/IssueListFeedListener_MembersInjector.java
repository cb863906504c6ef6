/*
 * Sets the issue parser, issue and journal data access objects, notification center and settings
 * fields of an IssueListFeedListener under Dagger's MembersInjector contract. The injector
 * captures five providers when built. Each injectMembers call pulls one value from every provider
 * and writes it through a per-field static setter straight into the listener. The static setters
 * also allow setting one field on its own, without providers.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueListFeedListener_MembersInjector implements MembersInjector<IssueListFeedListener> {
  private final Provider<IssueSimpleParser> issueParserProvider;

  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  public IssueListFeedListener_MembersInjector(
      Provider<IssueSimpleParser> issueParserProvider, Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider) {  
      this.issueParserProvider = issueParserProvider;
      this.issueDaoProvider = issueDaoProvider;
      this.journalDaoProvider = journalDaoProvider;
      this.notificationCenterProvider = notificationCenterProvider;
      this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(IssueListFeedListener instance) {  
     // Five get calls run here, once each and in this order. An exception from any of them leaves
     // the fields before it already replaced and those after it untouched. Calling again fetches
     // and overwrites all five.
     injectIssueParser(instance, issueParserProvider.get());
     injectIssueDao(instance, issueDaoProvider.get());
     injectJournalDao(instance, journalDaoProvider.get());
     injectNotificationCenter(instance, notificationCenterProvider.get());
     injectSettings(instance, settingsProvider.get());
  }
  
  /**
   * This factory just wraps the constructor, returning the MembersInjector interface type.
   */
  public static MembersInjector<IssueListFeedListener> create(
      Provider<IssueSimpleParser> issueParserProvider, Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider) {  
      return new IssueListFeedListener_MembersInjector(issueParserProvider, issueDaoProvider, journalDaoProvider, notificationCenterProvider, settingsProvider);
  }

   public static void injectIssueParser(IssueListFeedListener instance, IssueSimpleParser issueParser) {
    instance.issueParser = issueParser;
  }

   public static void injectIssueDao(IssueListFeedListener instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

   public static void injectJournalDao(IssueListFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

   public static void injectNotificationCenter(IssueListFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

   /**
    * The value is assigned unchecked, so a null setting is stored as is. The field must not be
    * private, since it is written from outside the listener class.
    */
   public static void injectSettings(IssueListFeedListener instance, Settings settings) {
    instance.settings = settings;
  }

}
