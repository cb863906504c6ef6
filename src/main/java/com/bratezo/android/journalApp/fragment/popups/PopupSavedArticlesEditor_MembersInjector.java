/*
 * Fills the injectable fields of a PopupSavedArticlesEditor from seven providers that the
 * constructor or create stores up front. Calling injectMembers pulls values from the providers and
 * writes them into the given instance. The inherited fields are set first, through the static
 * setters of JournalFragment_MembersInjector, and then come the four fields this class sets
 * itself. The static setters assign fields directly, so those fields must be visible from this
 * package. No provider is called before injectMembers, so a provider that cannot supply its object
 * fails at injection time, not at construction.
 */
package com.bratezo.android.journalApp.fragment.popups;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupSavedArticlesEditor_MembersInjector implements MembersInjector<PopupSavedArticlesEditor> {
  /**
   * Each injection reads this provider twice, once for the inherited helper field and once for
   * this class's own aanHelper field.
   */
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  /**
   * Each injection also reads this provider twice, once for the inherited notification center and
   * once for the subclass's own mNotificationCenter field.
   */
  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ArticleService> mArticleServiceProvider;

  private final Provider<ArticleController> mArticleControllerProvider;

  /**
   * Only stores the providers and neither calls nor null-checks them, so a null provider shows up
   * as a NullPointerException when injectMembers calls get on it.
   */
  public PopupSavedArticlesEditor_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<ArticleService> mArticleServiceProvider,
      Provider<ArticleController> mArticleControllerProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mArticleServiceProvider = mArticleServiceProvider;
    this.mArticleControllerProvider = mArticleControllerProvider;
  }

  public static MembersInjector<PopupSavedArticlesEditor> create(
      Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ArticleService> mArticleServiceProvider,
      Provider<ArticleController> mArticleControllerProvider) {
    return new PopupSavedArticlesEditor_MembersInjector(aanHelperProvider, mThemeProvider,
        mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider,
        mArticleServiceProvider, mArticleControllerProvider);
  }

  /**
   * Every get() call here is separate, so aanHelper and mNotificationCenter may hold different
   * objects from their inherited counterparts unless the bindings behind those providers hand back
   * one shared instance.
   */
  @Override
  public void injectMembers(PopupSavedArticlesEditor instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, aanHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // Subclass-level fields are written after all inherited ones, and each comes from a fresh
    // get() on its provider.
    injectAanHelper(instance, aanHelperProvider.get());
    injectMArticleService(instance, mArticleServiceProvider.get());
    injectMArticleController(instance, mArticleControllerProvider.get());
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
  }

  /**
   * Being public and static, this setter can assign the one field on any instance without building
   * an injector, as the other setters below can.
   */
  public static void injectAanHelper(PopupSavedArticlesEditor instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  public static void injectMArticleService(PopupSavedArticlesEditor instance,
      ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }

  public static void injectMArticleController(PopupSavedArticlesEditor instance,
      ArticleController mArticleController) {
    instance.mArticleController = mArticleController;
  }

  public static void injectMNotificationCenter(PopupSavedArticlesEditor instance,
      NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }
}
