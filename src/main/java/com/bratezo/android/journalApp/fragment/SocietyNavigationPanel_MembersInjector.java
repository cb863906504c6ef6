/*
 * Fills the dependency fields of a SocietyNavigationPanel from nine providers that are stored at
 * construction. injectMembers first sets the five fields inherited through JournalFragment, using
 * that class's injector. It then sets the panel's own four service fields and its settings field
 * through the static helpers below. The settings provider feeds two fields, so its get is called
 * twice for each injection. Every call to injectMembers asks each provider for a value afresh, and
 * nothing is cached here.
 */
package com.bratezo.android.journalApp.fragment;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocietyNavigationPanel_MembersInjector
        implements MembersInjector<SocietyNavigationPanel> {
  /**
   * These five providers feed fields set through JournalFragment_MembersInjector, and the settings
   * one also serves the panel's own settings field.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * These providers feed the panel's own service fields, and each is used by exactly one static
   * inject method.
   */
  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<VirtualIssueService> virtualIssueServiceProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  private final Provider<HomePageService> homePageServiceProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until
   * injectMembers runs.
   */
  public SocietyNavigationPanel_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<HomePageService> homePageServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.virtualIssueServiceProvider = virtualIssueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.homePageServiceProvider = homePageServiceProvider;
  }

  /**
   * A static factory that just forwards to the constructor in the same parameter order. Nothing is
   * checked here, so a null provider fails only later, inside injectMembers.
   */
  public static MembersInjector<SocietyNavigationPanel> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<VirtualIssueService> virtualIssueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<HomePageService> homePageServiceProvider) {
    return new SocietyNavigationPanel_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        articleServiceProvider,
        virtualIssueServiceProvider,
        specialSectionServiceProvider,
        homePageServiceProvider);
  }

  /**
   * Sets the inherited fields first and then the panel's own, so after one call all ten field
   * assignments have been made from current provider values.
   */
  @Override
  public void injectMembers(SocietyNavigationPanel instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(
    		instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectVirtualIssueService(instance, virtualIssueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    // This is the second get on the settings provider. Whether mSettings and settings end up as
    // the same object depends on how that provider is scoped, which this class does not control.
    injectSettings(instance, mSettingsProvider.get());
  }

  /**
   * Each static helper assigns one field directly, so these fields must be visible within this
   * package. The helpers let a single dependency be set without going through the providers.
   */
  public static void injectArticleService(
      SocietyNavigationPanel instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectVirtualIssueService(
      SocietyNavigationPanel instance, VirtualIssueService virtualIssueService) {
    instance.virtualIssueService = virtualIssueService;
  }

  public static void injectSpecialSectionService(
      SocietyNavigationPanel instance, SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }

  public static void injectHomePageService(
      SocietyNavigationPanel instance, HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  /**
   * Sets only the panel's own settings field, while the inherited mSettings is set separately
   * through JournalFragment_MembersInjector.injectMSettings.
   */
  public static void injectSettings(SocietyNavigationPanel instance, Settings settings) {
    instance.settings = settings;
  }
}
