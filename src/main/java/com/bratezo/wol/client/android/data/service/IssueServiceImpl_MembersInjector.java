/*
 * Fills the dependency fields of an IssueServiceImpl with objects from nine providers held by this
 * injector. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. That method hands the first six values to the static setters of
 * DownloadableItemServiceImpl_MembersInjector and sets the last three through this class's own
 * static setters. So one call covers both the fields that type's injector handles and the three
 * issue-specific ones.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueServiceImpl_MembersInjector implements MembersInjector<IssueServiceImpl> {
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FilterFactory> filterFactoryProvider;

  private final Provider<IssueSimpleParser> issueSimpleParserProvider;

  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  /**
   * Stores each provider unchanged and calls none of them, so a provider is only asked for its
   * value when injectMembers runs.
   */
  public IssueServiceImpl_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider, Provider<Context> contextProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<IssueSimpleParser> issueSimpleParserProvider,
      Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.importManagerProvider = importManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.issueSimpleParserProvider = issueSimpleParserProvider;
    this.issueDaoProvider = issueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the nine providers
   * passed through in the same order.
   */
  public static MembersInjector<IssueServiceImpl> create(Provider<AANHelper> aanHelperProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider, Provider<Context> contextProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<IssueSimpleParser> issueSimpleParserProvider,
      Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider) {
    return new IssueServiceImpl_MembersInjector(aanHelperProvider, importManagerProvider,
        notificationCenterProvider, settingsProvider, contextProvider, filterFactoryProvider,
        issueSimpleParserProvider, issueDaoProvider, journalDaoProvider);
  }

  @Override
  public void injectMembers(IssueServiceImpl instance) {
    // Each get() runs once per injectMembers call, so whether the instance receives a fresh object
    // or a shared one depends on how that provider is scoped. The six fields handled by
    // DownloadableItemServiceImpl_MembersInjector are set before the three issue-specific ones.
    DownloadableItemServiceImpl_MembersInjector.injectAanHelper(instance, aanHelperProvider.get());
    DownloadableItemServiceImpl_MembersInjector.injectImportManager(instance, importManagerProvider.get());
    DownloadableItemServiceImpl_MembersInjector.injectNotificationCenter(instance, notificationCenterProvider.get());
    DownloadableItemServiceImpl_MembersInjector.injectSettings(instance, settingsProvider.get());
    DownloadableItemServiceImpl_MembersInjector.injectContext(instance, contextProvider.get());
    DownloadableItemServiceImpl_MembersInjector.injectFilterFactory(instance, filterFactoryProvider.get());
    // These three setters write fields that DownloadableItemServiceImpl_MembersInjector does not
    // set.
    injectIssueSimpleParser(instance, issueSimpleParserProvider.get());
    injectIssueDao(instance, issueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
  }

  /**
   * Static so a caller can set this one field without building an injector; it assigns whatever is
   * passed, null included.
   */
  public static void injectIssueSimpleParser(IssueServiceImpl instance,
      IssueSimpleParser issueSimpleParser) {
    instance.issueSimpleParser = issueSimpleParser;
  }

  /**
   * Writes the field directly, which works because this class sits in the same package as
   * IssueServiceImpl.
   */
  public static void injectIssueDao(IssueServiceImpl instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  public static void injectJournalDao(IssueServiceImpl instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }
}
