/*
 * Fills a VirtualIssueServiceImpl's dependencies from nine providers, following Dagger's
 * MembersInjector contract. create builds an injector that holds the providers, and injectMembers
 * asks each provider for a value at injection time and writes it into the instance. The six
 * base-class fields go through DownloadableItemServiceImpl_MembersInjector's static setters, and
 * the three fields declared on the service go through the static setters here. Those setters
 * assign the protected fields directly, which works only because the injector shares the service's
 * package.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualIssueServiceImpl_MembersInjector implements MembersInjector<VirtualIssueServiceImpl> {
    /**
     * One provider per injected field; no value is fetched until injectMembers runs.
     */
    private final Provider<AANHelper> aanHelperProvider;
    private final Provider<ImportManager> importManagerProvider;
    private final Provider<NotificationCenter> notificationCenterProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FilterFactory> filterFactoryProvider;
    private final Provider<VirtualIssueSimpleParser> issueSimpleParserProvider;
    private final Provider<VirtualIssueDao> virtualIssueDaoProvider;
    private final Provider<JournalDao> journalDaoProvider;

    /**
     * Providers are stored as given, with no null checks, so a null provider fails only when
     * injectMembers calls get on it.
     */
    public VirtualIssueServiceImpl_MembersInjector(Provider<AANHelper> aanHelperProvider, Provider<ImportManager> importManagerProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<FilterFactory> filterFactoryProvider, Provider<VirtualIssueSimpleParser> issueSimpleParserProvider, Provider<VirtualIssueDao> virtualIssueDaoProvider, Provider<JournalDao> journalDaoProvider) {
        this.aanHelperProvider = aanHelperProvider;
        this.importManagerProvider = importManagerProvider;
        this.notificationCenterProvider = notificationCenterProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.filterFactoryProvider = filterFactoryProvider;
        this.issueSimpleParserProvider = issueSimpleParserProvider;
        this.virtualIssueDaoProvider = virtualIssueDaoProvider;
        this.journalDaoProvider = journalDaoProvider;
    }

    /**
     * Takes the same parameter order as the constructor, which differs from
     * VirtualIssueServiceImpl.inject (parser and journalDao move), so arguments cannot be copied
     * across by position.
     */
    public static MembersInjector<VirtualIssueServiceImpl> create(Provider<AANHelper> aanHelperProvider, Provider<ImportManager> importManagerProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<FilterFactory> filterFactoryProvider, Provider<VirtualIssueSimpleParser> issueSimpleParserProvider, Provider<VirtualIssueDao> virtualIssueDaoProvider, Provider<JournalDao> journalDaoProvider) {
        return new VirtualIssueServiceImpl_MembersInjector(aanHelperProvider, importManagerProvider, notificationCenterProvider, settingsProvider, contextProvider, filterFactoryProvider, issueSimpleParserProvider, virtualIssueDaoProvider, journalDaoProvider);
    }

    @Override
    public void injectMembers(VirtualIssueServiceImpl instance) {
        // Base-class fields are set first, then the service's own; each get() happens here, so a
        // second injectMembers call may hand the instance different objects if a provider does not
        // return a shared one.
        DownloadableItemServiceImpl_MembersInjector.injectAanHelper(instance, aanHelperProvider.get());
        DownloadableItemServiceImpl_MembersInjector.injectImportManager(instance, importManagerProvider.get());
        DownloadableItemServiceImpl_MembersInjector.injectNotificationCenter(instance, notificationCenterProvider.get());
        DownloadableItemServiceImpl_MembersInjector.injectSettings(instance, settingsProvider.get());
        DownloadableItemServiceImpl_MembersInjector.injectContext(instance, contextProvider.get());
        DownloadableItemServiceImpl_MembersInjector.injectFilterFactory(instance, filterFactoryProvider.get());
        injectIssueSimpleParser(instance, issueSimpleParserProvider.get());
        injectVirtualIssueDao(instance, virtualIssueDaoProvider.get());
        injectJournalDao(instance, journalDaoProvider.get());
    }

    public static void injectIssueSimpleParser(VirtualIssueServiceImpl instance, VirtualIssueSimpleParser issueSimpleParser) {
        // Writes the protected field directly; this compiles because the injector and the service
        // share a package.
        instance.issueSimpleParser = issueSimpleParser;
    }

    public static void injectVirtualIssueDao(VirtualIssueServiceImpl instance, VirtualIssueDao virtualIssueDao) {
        // Same direct write as injectIssueSimpleParser, and callable on its own to set just this
        // field.
        instance.virtualIssueDao = virtualIssueDao;
    }

    public static void injectJournalDao(VirtualIssueServiceImpl instance, JournalDao journalDao) {
        // Same direct write for the journal DAO.
        instance.journalDao = journalDao;
    }
}
