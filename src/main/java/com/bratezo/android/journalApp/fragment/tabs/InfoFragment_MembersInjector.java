/*
 * Fills the dependency fields of an InfoFragment from eleven providers supplied at construction. A
 * caller builds the injector with create or the constructor, then calls injectMembers on each
 * fragment instance. The first five values go through the shared JournalFragment_MembersInjector
 * helpers, because those fields belong to the base fragment type. The other six are written
 * straight into InfoFragment's own fields. The static per-field methods let other code set a
 * single InfoFragment field without holding an injector.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.content.SharedPreferences;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs. Whether
   * each get returns a shared object or a new one is decided by the provider itself.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<WebController> mWebControllerProvider;

  private final Provider<EmailSender> mEmailSenderProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Templates> templatesProvider;

  private final Provider<ImportManager> importManagerProvider;

  public InfoFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<WebController> mWebControllerProvider,
      Provider<EmailSender> mEmailSenderProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Templates> templatesProvider,
      Provider<ImportManager> importManagerProvider) {
    // No null checks are made here, so a null provider only fails later, with a
    // NullPointerException, when injectMembers calls get on it.
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mWebControllerProvider = mWebControllerProvider;
    this.mEmailSenderProvider = mEmailSenderProvider;
    this.preferencesProvider = preferencesProvider;
    this.templatesProvider = templatesProvider;
    this.importManagerProvider = importManagerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the
   * MembersInjector interface so callers depend only on injectMembers.
   */
  public static MembersInjector<InfoFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<WebController> mWebControllerProvider,
      Provider<EmailSender> mEmailSenderProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Templates> templatesProvider,
      Provider<ImportManager> importManagerProvider) {
    return new InfoFragment_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        mEnvironmentProvider,
        mWebControllerProvider,
        mEmailSenderProvider,
        preferencesProvider,
        templatesProvider,
        importManagerProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // Base-class fields are set first, through JournalFragment_MembersInjector, and the subclass
    // fields after them. Each provider's get is called once per injected instance, in the order
    // listed. If one throws, the fields already written stay set and the later ones keep their
    // previous values.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(
        instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // Direct assignment needs these InfoFragment fields to be visible from this package, so making
    // any of them private would break this line and its matching static setter.
    instance.mEnvironment = mEnvironmentProvider.get();
    instance.mWebController = mWebControllerProvider.get();
    instance.mEmailSender = mEmailSenderProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.templates = templatesProvider.get();
    instance.importManager = importManagerProvider.get();
  }

  /**
   * Sets this one field only and calls no provider, so it works on an instance whether or not
   * injectMembers has run. A later injectMembers call overwrites the value.
   */
  public static void injectMEnvironment(InfoFragment instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectMWebController(InfoFragment instance, WebController mWebController) {
    instance.mWebController = mWebController;
  }

  public static void injectMEmailSender(InfoFragment instance, EmailSender mEmailSender) {
    instance.mEmailSender = mEmailSender;
  }

  public static void injectPreferences(InfoFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTemplates(InfoFragment instance, Templates templates) {
    instance.templates = templates;
  }

  public static void injectImportManager(InfoFragment instance, ImportManager importManager) {
    instance.importManager = importManager;
  }
}
