/*
 * Sets six dependency fields of SpecialSectionServiceImpl from providers stored when the injector
 * is built. The constructor and create only keep the providers; injectMembers asks each one once
 * per call and writes the results through the static setters in a fixed order, the article dao
 * first and the filter factory last. Each static setter writes a single field and can be called on
 * its own.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.ArticleSpecialSectionDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialSectionServiceImpl_MembersInjector
    implements MembersInjector<SpecialSectionServiceImpl> {
  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<ArticleSpecialSectionDao> articleSpecialSectionDaoProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<FilterFactory> filterFactoryProvider;

  /**
   * Stores the six providers unchanged and calls none of them, so nothing is resolved until
   * injectMembers runs.
   */
  public SpecialSectionServiceImpl_MembersInjector(Provider<ArticleDao> articleDaoProvider,
      Provider<JournalDao> journalDaoProvider, Provider<ArticleService> articleServiceProvider,
      Provider<ArticleSpecialSectionDao> articleSpecialSectionDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<FilterFactory> filterFactoryProvider) {
    this.articleDaoProvider = articleDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.articleSpecialSectionDaoProvider = articleSpecialSectionDaoProvider;
    this.importManagerProvider = importManagerProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, with the providers passed in
   * the same order.
   */
  public static MembersInjector<SpecialSectionServiceImpl> create(
      Provider<ArticleDao> articleDaoProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<ArticleSpecialSectionDao> articleSpecialSectionDaoProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<FilterFactory> filterFactoryProvider) {
    return new SpecialSectionServiceImpl_MembersInjector(articleDaoProvider, journalDaoProvider,
        articleServiceProvider, articleSpecialSectionDaoProvider, importManagerProvider,
        filterFactoryProvider);
  }

  @Override
  public void injectMembers(SpecialSectionServiceImpl instance) {
    injectArticleDao(instance, articleDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectArticleSpecialSectionDao(instance, articleSpecialSectionDaoProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectFilterFactory(instance, filterFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because this class shares the package of
   * SpecialSectionServiceImpl; null is assigned as given.
   */
  public static void injectArticleDao(SpecialSectionServiceImpl instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  public static void injectJournalDao(SpecialSectionServiceImpl instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectArticleService(SpecialSectionServiceImpl instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectArticleSpecialSectionDao(SpecialSectionServiceImpl instance,
      ArticleSpecialSectionDao articleSpecialSectionDao) {
    instance.articleSpecialSectionDao = articleSpecialSectionDao;
  }

  public static void injectImportManager(SpecialSectionServiceImpl instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectFilterFactory(SpecialSectionServiceImpl instance,
      FilterFactory filterFactory) {
    instance.filterFactory = filterFactory;
  }
}
