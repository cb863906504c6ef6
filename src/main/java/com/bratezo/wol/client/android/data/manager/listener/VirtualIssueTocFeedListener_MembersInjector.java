/*
 * Fills the four injected fields of VirtualIssueTocFeedListener for Dagger, one Provider per
 * field. The constructor and create only keep the providers. injectMembers resolves each provider
 * with get, once per call, and assigns the results in the order virtual issue DAO, journal DAO,
 * parser, notification center. Direct field access works because the listener's fields are
 * protected and in the same package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualIssueTocFeedListener_MembersInjector implements MembersInjector<VirtualIssueTocFeedListener> {
  private final Provider<VirtualIssueDao> virtualIssueDaoProvider;
  private final Provider<JournalDao> journalDaoProvider;
  /**
   * Backs the listener's virtualIssueParser field, whose name differs from the list listener's
   * virtualIssueSimpleParser, so its setter is named differently too.
   */
  private final Provider<VirtualIssueSimpleParser> virtualIssueParserProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;

  public VirtualIssueTocFeedListener_MembersInjector(Provider<VirtualIssueDao> virtualIssueDaoProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<VirtualIssueSimpleParser> virtualIssueParserProvider,
      Provider<NotificationCenter> notificationCenterProvider) {  
    this.virtualIssueDaoProvider = virtualIssueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.virtualIssueParserProvider = virtualIssueParserProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  public static MembersInjector<VirtualIssueTocFeedListener> create(
      Provider<VirtualIssueDao> virtualIssueDaoProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<VirtualIssueSimpleParser> virtualIssueParserProvider,
      Provider<NotificationCenter> notificationCenterProvider) {  
      return new VirtualIssueTocFeedListener_MembersInjector(virtualIssueDaoProvider, journalDaoProvider, virtualIssueParserProvider, notificationCenterProvider);
  }

  @Override
  public void injectMembers(VirtualIssueTocFeedListener instance) {
    // If one provider throws, the fields assigned before it stay set and the later ones stay
    // untouched.
    injectVirtualIssueDao(instance, virtualIssueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectVirtualIssueParser(instance, virtualIssueParserProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  /**
   * Each static setter assigns one field without consulting any provider, so a dependency can be
   * set individually.
   */
  public static void injectVirtualIssueDao(
      VirtualIssueTocFeedListener instance, VirtualIssueDao virtualIssueDao) {
    instance.virtualIssueDao = virtualIssueDao;
  }

  public static void injectJournalDao(
      VirtualIssueTocFeedListener instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectVirtualIssueParser(
      VirtualIssueTocFeedListener instance, VirtualIssueSimpleParser virtualIssueParser) {
    instance.virtualIssueParser = virtualIssueParser;
  }

  public static void injectNotificationCenter(
      VirtualIssueTocFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
