/*
 * Fills nine dependency fields of an existing UpdateManagerImpl from javax.inject providers,
 * following dagger's MembersInjector contract: an import manager, six service objects, a journal
 * DAO and a login-details DAO. The providers are kept from construction or from create, and
 * injectMembers pulls one value from each and passes it to a static inject method that writes the
 * field. The static methods can also be called alone, which lets a caller set single dependencies
 * without an injector.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateManagerImpl_MembersInjector implements MembersInjector<UpdateManagerImpl> {
  /**
   * Each provider is final and read only inside injectMembers, where get is called once per
   * injected instance; whether instances share the resulting objects depends on how each provider
   * is bound.
   */
  private final Provider<ImportManager> importManagerProvider;

  private final Provider<HomePageService> homePageServiceProvider;

  private final Provider<IssueService> issueServiceProvider;

  private final Provider<VirtualIssueService> virtualIssueServiceProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs; a null provider is accepted here and only throws a NullPointerException when
   * injectMembers calls get on it.
   */
  public UpdateManagerImpl_MembersInjector(Provider<ImportManager> importManagerProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalService> journalServiceProvider, Provider<JournalDao> journalDaoProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider) {
    this.importManagerProvider = importManagerProvider;
    this.homePageServiceProvider = homePageServiceProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.virtualIssueServiceProvider = virtualIssueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
  }

  /**
   * Mirrors the constructor; every parameter has a distinct Provider type, so passing them out of
   * order is rejected at compile time rather than crossing dependencies.
   */
  public static MembersInjector<UpdateManagerImpl> create(
      Provider<ImportManager> importManagerProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<JournalService> journalServiceProvider, Provider<JournalDao> journalDaoProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider) {
    return new UpdateManagerImpl_MembersInjector(
        importManagerProvider,
        homePageServiceProvider,
        issueServiceProvider,
        virtualIssueServiceProvider,
        specialSectionServiceProvider,
        articleServiceProvider,
        journalServiceProvider,
        journalDaoProvider,
        loginDetailsDaoProvider);
  }

  /**
   * The nine writes run in declaration order with no null checks; if, say, the article service
   * provider throws, the import manager and the four services before it stay set, while the
   * journal service, journal DAO and login-details DAO keep their previous values.
   */
  @Override
  public void injectMembers(UpdateManagerImpl instance) {
    injectImportManager(instance, importManagerProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    injectIssueService(instance, issueServiceProvider.get());
    injectVirtualIssueService(instance, virtualIssueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
  }

  /**
   * Writes straight to the field, so that field must be visible within this package; calling it
   * again replaces the earlier reference, and nothing here checks for null.
   */
  public static void injectImportManager(UpdateManagerImpl instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectHomePageService(UpdateManagerImpl instance,
      HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  public static void injectIssueService(UpdateManagerImpl instance,
      IssueService issueService) {
    instance.issueService = issueService;
  }

  public static void injectVirtualIssueService(UpdateManagerImpl instance,
      VirtualIssueService virtualIssueService) {
    instance.virtualIssueService = virtualIssueService;
  }

  public static void injectSpecialSectionService(UpdateManagerImpl instance,
      SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }

  public static void injectArticleService(UpdateManagerImpl instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectJournalService(UpdateManagerImpl instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectJournalDao(UpdateManagerImpl instance,
      JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  /**
   * This is the last write of injectMembers; a new dependency needs a provider field, a
   * constructor and create parameter, a call in injectMembers, and its own static writer.
   */
  public static void injectLoginDetailsDao(UpdateManagerImpl instance,
      LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }
}
