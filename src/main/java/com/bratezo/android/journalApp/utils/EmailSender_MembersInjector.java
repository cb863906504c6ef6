/*
 * Dagger members injector for EmailSender: it keeps one provider for each of the six injected
 * fields and writes their values into a target instance. A component creates it through create()
 * and then calls injectMembers. That method fetches each value once and hands it to the matching
 * static setter in a fixed order. The fields are assigned directly, so they must not be private.
 */
package com.bratezo.android.journalApp.utils;

import android.content.Context;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Environment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSender_MembersInjector implements MembersInjector<EmailSender> {
  /**
   * Provider fields follow the target's field names, so the m prefix appears only where
   * EmailSender's own field has it.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<ArticleService> mArticleServiceProvider;

  private final Provider<JournalService> mJournalServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public EmailSender_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<Theme> mThemeProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<ArticleService> mArticleServiceProvider,
      Provider<JournalService> mJournalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mThemeProvider = mThemeProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mArticleServiceProvider = mArticleServiceProvider;
    this.mJournalServiceProvider = mJournalServiceProvider;
    this.importManagerProvider = importManagerProvider;
  }

  public static MembersInjector<EmailSender> create(
      Provider<Context> mContextProvider,
      Provider<Theme> mThemeProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<ArticleService> mArticleServiceProvider,
      Provider<JournalService> mJournalServiceProvider,
      Provider<ImportManager> importManagerProvider) {
    // Works the same as the constructor and keeps the order context, theme, environment, article
    // service, journal service, import manager.
    return new EmailSender_MembersInjector(
        mContextProvider,
        mThemeProvider,
        mEnvironmentProvider,
        mArticleServiceProvider,
        mJournalServiceProvider,
        importManagerProvider);
  }

  @Override
  public void injectMembers(EmailSender instance) {
    // The context is assigned first and the import manager last. Each get() runs once per injected
    // instance, so an unscoped provider can supply new objects each time.
    injectMContext(instance, mContextProvider.get());
    injectMTheme(instance, mThemeProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMArticleService(instance, mArticleServiceProvider.get());
    injectMJournalService(instance, mJournalServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
  }

  /**
   * Each static setter writes only its one field and does no null check, so a null from a provider
   * is stored as is.
   */
  public static void injectMContext(EmailSender instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMTheme(EmailSender instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  public static void injectMEnvironment(EmailSender instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectMArticleService(
      EmailSender instance, ArticleService mArticleService) {
    instance.mArticleService = mArticleService;
  }

  public static void injectMJournalService(
      EmailSender instance, JournalService mJournalService) {
    instance.mJournalService = mJournalService;
  }

  public static void injectImportManager(EmailSender instance, ImportManager importManager) {
    instance.importManager = importManager;
  }
}
