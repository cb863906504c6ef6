/*
 * Fills the injectable fields of an AcceptedArticlesContent from eight providers. injectMembers
 * first calls five JournalFragment_MembersInjector setters, then
 * BaseTabArticleComponentHostFragment_MembersInjector.injectWebController, then this class's own
 * setters for articleService, importManager and notificationCenter. The notification-center
 * provider is read twice: once for the inherited setter and once for the subclass's
 * notificationCenter field.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptedArticlesContent_MembersInjector implements MembersInjector<AcceptedArticlesContent> {
  /**
   * Providers are stored, not their values; get() is called on each injectMembers call.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<WebController> webControllerProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  public AcceptedArticlesContent_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.importManagerProvider = importManagerProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<AcceptedArticlesContent> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    return new AcceptedArticlesContent_MembersInjector(mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        notificationCenterProvider,
        mSettingsProvider,
        webControllerProvider,
        articleServiceProvider,
        importManagerProvider);
  }

  @Override
  public void injectMembers(AcceptedArticlesContent instance) {
    // Inherited fields are set first, in the same order the base injectors use, then the fields
    // declared in AcceptedArticlesContent.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, notificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    BaseTabArticleComponentHostFragment_MembersInjector.injectWebController(instance, webControllerProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    // A second get() on the notification-center provider. Whether this yields the same instance as
    // above depends on how that provider is scoped.
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  /**
   * The static setters write the protected fields directly, which compiles because this class is
   * in the same package as AcceptedArticlesContent.
   */
  public static void injectArticleService(AcceptedArticlesContent instance,
      ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectImportManager(AcceptedArticlesContent instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectNotificationCenter(AcceptedArticlesContent instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
