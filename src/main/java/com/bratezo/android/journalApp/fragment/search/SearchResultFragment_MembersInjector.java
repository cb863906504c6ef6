/*
 * Injects a SearchResultFragment from eleven providers that the constructor or create stores
 * without calling. Injection runs through three layers. The five fields inherited from the
 * JournalFragment layer are set first, then webController through
 * BaseTabArticleComponentHostFragment_MembersInjector, and finally the five service and manager
 * fields of the fragment itself. Unlike the other injectors in this package, each provider is read
 * exactly once per call to injectMembers. Each static setter writes one field directly, so those
 * fields must be visible from this package.
 */
package com.bratezo.android.journalApp.fragment.search;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabArticleComponentHostFragment_MembersInjector;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  /**
   * Read once per injection, and only for the inherited helper field. The fragment receives no
   * helper of its own.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * The only provider whose value goes through the intermediate
   * BaseTabArticleComponentHostFragment layer instead of a setter in this class.
   */
  private final Provider<WebController> webControllerProvider;

  private final Provider<ArticleService> mArticleServiceProvider;

  private final Provider<IssueService> mIssueServiceProvider;

  /**
   * Supplies the service for virtual issues, kept separate from mIssueServiceProvider so each
   * field gets its own binding.
   */
  private final Provider<VirtualIssueService> mVirtualIssueServiceProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  /**
   * Eleven providers are stored in parameter order. No get() is called here, so a provider that
   * cannot be resolved fails later, in injectMembers.
   */
  public SearchResultFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider,
      Provider<ArticleService> mArticleServiceProvider,
      Provider<IssueService> mIssueServiceProvider,
      Provider<VirtualIssueService> mVirtualIssueServiceProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
    this.mArticleServiceProvider = mArticleServiceProvider;
    this.mIssueServiceProvider = mIssueServiceProvider;
    this.mVirtualIssueServiceProvider = mVirtualIssueServiceProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.importManagerProvider = importManagerProvider;
  }

  /**
   * Forwards all eleven arguments unchanged, in the same order as the constructor's parameters.
   */
  public static MembersInjector<SearchResultFragment> create(
      Provider<AANHelper> mAAHelperProvider, Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider,
      Provider<ArticleService> mArticleServiceProvider,
      Provider<IssueService> mIssueServiceProvider,
      Provider<VirtualIssueService> mVirtualIssueServiceProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    return new SearchResultFragment_MembersInjector(mAAHelperProvider, mThemeProvider,
        mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, webControllerProvider,
        mArticleServiceProvider, mIssueServiceProvider, mVirtualIssueServiceProvider,
        journalServiceProvider, importManagerProvider);
  }

  /**
   * The order goes from the most general layer to the most specific. JournalFragment fields come
   * first, then the tab host's webController, then the fragment's own services, which are set one
   * after another with a single get() each.
   */
  @Override
  public void injectMembers(SearchResultFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // Relies on BaseTabArticleComponentHostFragment_MembersInjector to write webController, so
    // this injector holds no setter of its own for that field.
    BaseTabArticleComponentHostFragment_MembersInjector.injectWebController(instance, webControllerProvider.get());
    // From here on, each setter targets a field declared for SearchResultFragment and not for the
    // layers above it.
    injectMArticleService(instance, mArticleServiceProvider.get());
    injectMIssueService(instance, mIssueServiceProvider.get());
    injectMVirtualIssueService(instance, mVirtualIssueServiceProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
  }

  /**
   * Assigns the field directly and returns nothing, and a second call replaces the earlier value.
   */
  public static void injectMArticleService(SearchResultFragment instance,
      ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }

  public static void injectMIssueService(SearchResultFragment instance,
      IssueService mIssueService) {
    instance.mIssueService = mIssueService;
  }

  public static void injectMVirtualIssueService(SearchResultFragment instance,
      VirtualIssueService mVirtualIssueService) {
    instance.mVirtualIssueService = mVirtualIssueService;
  }

  /**
   * The field is named journalService with no m prefix, unlike the three service setters above it.
   */
  public static void injectJournalService(SearchResultFragment instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  /**
   * Writes the last field set during injectMembers, so a fragment with a non-null importManager
   * after normal injection has been through every earlier step as well.
   */
  public static void injectImportManager(SearchResultFragment instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }
}
