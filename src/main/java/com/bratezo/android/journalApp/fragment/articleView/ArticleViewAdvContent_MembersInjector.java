/*
 * Fills an ArticleViewAdvContent's injectable fields from six Providers stored by the constructor
 * or create. injectMembers sets the five fields that the base fragment declares through
 * JournalFragment_MembersInjector's static helpers, then the one field the view declares itself,
 * environment. Each provider is asked exactly once per injection, so no value is fetched twice.
 * injectEnvironment sets that single field from a value the caller already holds.
 */
package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleViewAdvContent_MembersInjector implements MembersInjector<ArticleViewAdvContent> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * The only provider that feeds a field declared on ArticleViewAdvContent itself rather than on
   * the base fragment.
   */
  private final Provider<Environment> environmentProvider;

  public ArticleViewAdvContent_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Environment> environmentProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public void injectMembers(ArticleViewAdvContent instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // Runs after the base-class helpers, so a failing get() on any earlier provider leaves
    // environment unset.
    instance.environment = environmentProvider.get();
  }

  /**
   * Returns a new injector on every call and caches nothing between calls; a null provider passed
   * here is only noticed when injectMembers calls get() on it.
   */
  public static MembersInjector<ArticleViewAdvContent> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<Environment> environmentProvider) {
    return new ArticleViewAdvContent_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, environmentProvider);
  }

  public static void injectEnvironment(ArticleViewAdvContent instance, Environment environment) {
    instance.environment = environment;
  }
}
