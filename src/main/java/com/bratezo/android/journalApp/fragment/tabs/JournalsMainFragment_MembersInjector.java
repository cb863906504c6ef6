/*
 * Dagger members injector that fills the @Inject fields of JournalsMainFragment from eleven
 * providers. The first five providers feed fields declared on a base fragment, set through
 * JournalFragment_MembersInjector's static methods; the other six feed the fragment's own fields
 * through the static inject methods at the end of the class. Providers are handed in once, through
 * create or the constructor, and queried only when injectMembers runs, so each injection takes
 * whatever values they supply at that moment.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalsMainFragment_MembersInjector implements MembersInjector<JournalsMainFragment> {
  /**
   * All eleven providers have distinct types, so passing arguments in the wrong order fails to
   * compile instead of wiring a wrong object.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ImageLoaderHelper> imageLoaderProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<VirtualIssueService> virtualIssueServiceProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  public JournalsMainFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider) {  
    // Only stores the providers; none is queried until injectMembers.
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.importManagerProvider = importManagerProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.virtualIssueServiceProvider = virtualIssueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
  }

  /**
   * Static factory that returns a new injector built from the same eleven providers in the same
   * order as the constructor.
   */
  public static MembersInjector<JournalsMainFragment> create(
      Provider<AANHelper> mAAHelperProvider, 
      Provider<Theme> mThemeProvider, 
      Provider<ErrorManager> mErrorManagerProvider, 
      Provider<NotificationCenter> mNotificationCenterProvider, 
      Provider<Settings> mSettingsProvider, 
      Provider<ImageLoaderHelper> imageLoaderProvider, 
      Provider<ImportManager> importManagerProvider, 
      Provider<JournalService> journalServiceProvider, 
      Provider<ArticleService> articleServiceProvider, 
      Provider<VirtualIssueService> virtualIssueServiceProvider, 
      Provider<SpecialSectionService> specialSectionServiceProvider) {  
      return new JournalsMainFragment_MembersInjector(
          mAAHelperProvider, 
          mThemeProvider, 
          mErrorManagerProvider, 
          mNotificationCenterProvider, 
          mSettingsProvider, 
          imageLoaderProvider, 
          importManagerProvider, 
          journalServiceProvider, 
          articleServiceProvider, 
          virtualIssueServiceProvider, 
          specialSectionServiceProvider);
  }

  @Override
  public void injectMembers(JournalsMainFragment instance) {  
    // Base-class fields are filled first, then the fragment's own; each provider's get is called
    // exactly once per injection.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // From here on the values go to fields declared on JournalsMainFragment itself.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectVirtualIssueService(instance, virtualIssueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
  }

  public static void injectImageLoader(
      JournalsMainFragment instance, ImageLoaderHelper imageLoader) {
    // Assigns the protected field directly, which compiles because this class sits in the
    // fragment's own package.
    instance.imageLoader = imageLoader;
  }

  public static void injectImportManager(
      JournalsMainFragment instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectJournalService(
      JournalsMainFragment instance, JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectArticleService(
      JournalsMainFragment instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectVirtualIssueService(
      JournalsMainFragment instance, VirtualIssueService virtualIssueService) {
    instance.virtualIssueService = virtualIssueService;
  }

  public static void injectSpecialSectionService(
      JournalsMainFragment instance, SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }
}
