/*
 * Fills twelve fields of a JournalHomeFragment from twelve javax.inject Provider objects. After
 * construction through the constructor or create, injectMembers reads every provider once. The
 * first five values go through static setters of JournalFragment_MembersInjector, which accept
 * this fragment. The remaining seven go through this class's own setters, which assign fragment
 * fields directly. The injector keeps no state besides its providers, so it can serve many
 * fragment instances.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalHomeFragment_MembersInjector implements MembersInjector<JournalHomeFragment> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * Typed ImageLoaderHelper even though the field and setter are named imageLoader. The type
   * decides what the fragment receives.
   */
  private final Provider<ImageLoaderHelper> imageLoaderProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<IssueDao> issueDaoProvider;

  /**
   * The only String among the twelve providers, so its type together with its position identifies
   * it as the cache path.
   */
  private final Provider<String> cachePathProvider;

  private final Provider<WebController> webControllerProvider;

  /**
   * Stores references only. It makes no get calls and no null checks, so a null provider fails
   * later, inside injectMembers.
   */
  public JournalHomeFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<IssueDao> issueDaoProvider,
      Provider<String> cachePathProvider,
      Provider<WebController> webControllerProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.importManagerProvider = importManagerProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.issueDaoProvider = issueDaoProvider;
    this.cachePathProvider = cachePathProvider;
    this.webControllerProvider = webControllerProvider;
  }

  /**
   * Static factory with the constructor's parameter order. All twelve types are distinct, so
   * swapping two arguments does not compile.
   */
  public static MembersInjector<JournalHomeFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<JournalDao> journalDaoProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<IssueDao> issueDaoProvider,
      Provider<String> cachePathProvider,
      Provider<WebController> webControllerProvider) {
    return new JournalHomeFragment_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, imageLoaderProvider, importManagerProvider, journalDaoProvider, journalServiceProvider, issueDaoProvider, cachePathProvider, webControllerProvider);
  }

  /**
   * Twelve providers yield twelve get calls, each made once. The five setters from
   * JournalFragment_MembersInjector run first, then seven local ones in declaration order. A get
   * that throws stops the sequence with earlier fields already set. Each call fetches values anew,
   * and a Provider may return the same object or a new one each time.
   */
  @Override
  public void injectMembers(JournalHomeFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // From here each setter is local to this class and writes the fragment field directly, with no
    // null check.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectIssueDao(instance, issueDaoProvider.get());
    injectCachePath(instance, cachePathProvider.get());
    injectWebController(instance, webControllerProvider.get());
  }

  public static void injectImageLoader(JournalHomeFragment instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectImportManager(JournalHomeFragment instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectJournalDao(JournalHomeFragment instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectJournalService(JournalHomeFragment instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectIssueDao(JournalHomeFragment instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  /**
   * A null returned by cachePathProvider is stored unchanged, so later readers of cachePath must
   * expect it.
   */
  public static void injectCachePath(JournalHomeFragment instance, String cachePath) {
    instance.cachePath = cachePath;
  }

  public static void injectWebController(JournalHomeFragment instance,
      WebController webController) {
    instance.webController = webController;
  }
}
