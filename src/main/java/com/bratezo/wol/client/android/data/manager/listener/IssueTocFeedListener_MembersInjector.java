/*
 * Fills the four dependency fields of an IssueTocFeedListener through Dagger's MembersInjector
 * contract. The constructor or create stores one Provider per dependency, and injectMembers then
 * pulls a value from each provider and hands it to a static setter that writes straight into the
 * listener's field, so the listener must already exist and the fields must be visible from this
 * package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueTocFeedListener_MembersInjector implements MembersInjector<IssueTocFeedListener> {
  /**
   * One provider per injected field; each is asked for a value on every injectMembers call, not
   * once at construction, so whether listeners share an instance depends on how the provider is
   * bound.
   */
  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<IssueSimpleParser> issueParserProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  public IssueTocFeedListener_MembersInjector(Provider<IssueDao> issueDaoProvider,
      Provider<JournalDao> journalDaoProvider, Provider<IssueSimpleParser> issueParserProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    this.issueDaoProvider = issueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.issueParserProvider = issueParserProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  /**
   * Static factory that only forwards to the constructor, letting callers build the injector
   * without naming the concrete class.
   */
  public static MembersInjector<IssueTocFeedListener> create(Provider<IssueDao> issueDaoProvider,
      Provider<JournalDao> journalDaoProvider, Provider<IssueSimpleParser> issueParserProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    return new IssueTocFeedListener_MembersInjector(
        issueDaoProvider, journalDaoProvider, issueParserProvider, notificationCenterProvider);
  }

  @Override
  public void injectMembers(IssueTocFeedListener instance) {
    // Providers are queried in field order; if one throws, the fields before it are already set
    // and the rest stay as they were.
    injectIssueDao(instance, issueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectIssueParser(instance, issueParserProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  /**
   * Static so a value can be written into a listener without an injector instance; it overwrites
   * whatever the field held and does not check for null.
   */
  public static void injectIssueDao(IssueTocFeedListener instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  public static void injectJournalDao(IssueTocFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectIssueParser(IssueTocFeedListener instance, IssueSimpleParser issueParser) {
    instance.issueParser = issueParser;
  }

  public static void injectNotificationCenter(IssueTocFeedListener instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
