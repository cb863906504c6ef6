/*
 * Dagger members injector for AdViewController: it holds one provider per injected field and
 * copies their values into the target. A component builds it through create(), then calls
 * injectMembers on each controller, which runs the static inject methods in a fixed order. The
 * target fields are written directly, so they must be visible within this package.
 */
package com.bratezo.android.journalApp.utils;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdViewController_MembersInjector
    implements MembersInjector<AdViewController> {
  /**
   * Each provider field is named after the AdViewController field it fills, keeping the target's m
   * prefix where the target has one.
   */
  private final Provider<Authorizer> mAuthoriserProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<IssueService> issueServiceProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  private final Provider<Theme> mThemeProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public AdViewController_MembersInjector(
      Provider<Authorizer> mAuthoriserProvider,
      Provider<Settings> settingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<Theme> mThemeProvider) {
    this.mAuthoriserProvider = mAuthoriserProvider;
    this.settingsProvider = settingsProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
    this.mThemeProvider = mThemeProvider;
  }

  public static MembersInjector<AdViewController> create(
      Provider<Authorizer> mAuthoriserProvider,
      Provider<Settings> settingsProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider,
      Provider<Theme> mThemeProvider) {
    // Works the same as the constructor and keeps the same argument order: authoriser, settings,
    // article, issue and special section services, then theme.
    return new AdViewController_MembersInjector(
        mAuthoriserProvider,
        settingsProvider,
        articleServiceProvider,
        issueServiceProvider,
        specialSectionServiceProvider,
        mThemeProvider);
  }

  @Override
  public void injectMembers(AdViewController instance) {
    // Fields are assigned in this order: authoriser, settings, the three services, then theme.
    // Each provider's get() runs once per call, so providers that are not scoped may give each
    // controller new objects.
    injectMAuthoriser(instance, mAuthoriserProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectArticleService(instance, articleServiceProvider.get());
    injectIssueService(instance, issueServiceProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
    injectMTheme(instance, mThemeProvider.get());
  }

  /**
   * Each static setter only writes its field and does no null check, so a provider that returns
   * null leaves the field null.
   */
  public static void injectMAuthoriser(AdViewController instance, Authorizer mAuthoriser) {
    instance.mAuthoriser = mAuthoriser;
  }

  public static void injectSettings(AdViewController instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectArticleService(
      AdViewController instance, ArticleService articleService) {
    instance.articleService = articleService;
  }

  public static void injectIssueService(AdViewController instance, IssueService issueService) {
    instance.issueService = issueService;
  }

  public static void injectSpecialSectionService(
      AdViewController instance, SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }

  public static void injectMTheme(AdViewController instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }
}
