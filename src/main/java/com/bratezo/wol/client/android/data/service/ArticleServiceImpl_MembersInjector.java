/*
 * Fills the injected fields of an ArticleServiceImpl from thirteen Dagger providers, one per
 * dependency. The providers are stored by the constructor or by the static create factory.
 * injectMembers then calls each provider's get once and hands the result to the matching static
 * setter, which assigns it straight into the instance's field, so those fields must be reachable
 * from this package. Each static setter can also be called on its own to set one field without
 * going through any provider.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.data.xml.loader.EarlyViewFeedLoader;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleServiceImpl_MembersInjector implements MembersInjector<ArticleServiceImpl> {
  /**
   * Each provider field is read only in injectMembers, where get is called once per injected
   * instance; whether that yields a shared or a fresh object depends on how the binding is scoped.
   */
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<ArticleSimpleParser> parserProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<VirtualIssueDao> virtualIssueDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<EarlyViewFeedLoader> earlyViewFeedLoaderProvider;

  private final Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<FilterFactory> filterFactoryProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers as given, without null checks; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public ArticleServiceImpl_MembersInjector(
      Provider<AANHelper> aanHelperProvider,
      Provider<ArticleSimpleParser> parserProvider,
      Provider<ArticleDao> articleDaoProvider,
      Provider<IssueDao> issueDaoProvider,
      Provider<VirtualIssueDao> virtualIssueDaoProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<EarlyViewFeedLoader> earlyViewFeedLoaderProvider,
      Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Context> contextProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.parserProvider = parserProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.issueDaoProvider = issueDaoProvider;
    this.virtualIssueDaoProvider = virtualIssueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.earlyViewFeedLoaderProvider = earlyViewFeedLoaderProvider;
    this.articleRefSimpleParserProvider = articleRefSimpleParserProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.importManagerProvider = importManagerProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new injector on each call with the arguments in constructor order; nothing is cached
   * here.
   */
  public static MembersInjector<ArticleServiceImpl> create(
      Provider<AANHelper> aanHelperProvider,
      Provider<ArticleSimpleParser> parserProvider,
      Provider<ArticleDao> articleDaoProvider,
      Provider<IssueDao> issueDaoProvider,
      Provider<VirtualIssueDao> virtualIssueDaoProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<EarlyViewFeedLoader> earlyViewFeedLoaderProvider,
      Provider<ArticleRefSimpleParser> articleRefSimpleParserProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Context> contextProvider) {
    return new ArticleServiceImpl_MembersInjector(aanHelperProvider, parserProvider, articleDaoProvider, issueDaoProvider, virtualIssueDaoProvider, journalDaoProvider, earlyViewFeedLoaderProvider, articleRefSimpleParserProvider, resourceManagerProvider, filterFactoryProvider, importManagerProvider, settingsProvider, contextProvider);
  }

  /**
   * Injects in a fixed order, aanHelper first and context last, evaluating each provider's get
   * just before its own assignment. If a get throws, the fields set before it stay set and the
   * rest are left untouched. A null instance fails with a NullPointerException at the first
   * assignment, after aanHelperProvider.get has already run.
   */
  @Override
  public void injectMembers(ArticleServiceImpl instance) {
    injectAanHelper(instance, aanHelperProvider.get());
    injectParser(instance, parserProvider.get());
    injectArticleDao(instance, articleDaoProvider.get());
    injectIssueDao(instance, issueDaoProvider.get());
    injectVirtualIssueDao(instance, virtualIssueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectEarlyViewFeedLoader(instance, earlyViewFeedLoaderProvider.get());
    injectArticleRefSimpleParser(instance, articleRefSimpleParserProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectFilterFactory(instance, filterFactoryProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Plain field assignment with no checks: passing null clears the field, and a second call
   * replaces the earlier value.
   */
  public static void injectAanHelper(ArticleServiceImpl instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  /**
   * Sets the field typed ArticleSimpleParser, which is separate from the articleRefSimpleParser
   * field set further down.
   */
  public static void injectParser(ArticleServiceImpl instance, ArticleSimpleParser parser) {
    instance.parser = parser;
  }

  /**
   * Like every setter here it writes the field directly, so the field on ArticleServiceImpl cannot
   * be private.
   */
  public static void injectArticleDao(ArticleServiceImpl instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  public static void injectIssueDao(ArticleServiceImpl instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  public static void injectVirtualIssueDao(ArticleServiceImpl instance,
      VirtualIssueDao virtualIssueDao) {
    instance.virtualIssueDao = virtualIssueDao;
  }

  public static void injectJournalDao(ArticleServiceImpl instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  /**
   * The loader is only stored, not started or otherwise called.
   */
  public static void injectEarlyViewFeedLoader(ArticleServiceImpl instance,
      EarlyViewFeedLoader earlyViewFeedLoader) {
    instance.earlyViewFeedLoader = earlyViewFeedLoader;
  }

  public static void injectArticleRefSimpleParser(ArticleServiceImpl instance,
      ArticleRefSimpleParser articleRefSimpleParser) {
    instance.articleRefSimpleParser = articleRefSimpleParser;
  }

  public static void injectResourceManager(ArticleServiceImpl instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectFilterFactory(ArticleServiceImpl instance,
      FilterFactory filterFactory) {
    instance.filterFactory = filterFactory;
  }

  public static void injectImportManager(ArticleServiceImpl instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectSettings(ArticleServiceImpl instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * Context is injected last, so if any earlier get throws, it is among the fields left unset.
   */
  public static void injectContext(ArticleServiceImpl instance, Context context) {
    instance.context = context;
  }
}
