/*
 * Fills the injectable fields of a BaseTabArticleComponentHostFragment from six providers: five
 * through JournalFragment_MembersInjector setters, then its own webController field.
 * AcceptedArticlesContent_MembersInjector calls the static injectWebController directly rather
 * than using an instance of this class, so a change to how webController is set affects both
 * injectors.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTabArticleComponentHostFragment_MembersInjector implements MembersInjector<BaseTabArticleComponentHostFragment> {
  /**
   * Each provider is read once per injectMembers call.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<WebController> webControllerProvider;

  public BaseTabArticleComponentHostFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<BaseTabArticleComponentHostFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<WebController> webControllerProvider) {
    return new BaseTabArticleComponentHostFragment_MembersInjector(mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        webControllerProvider);
  }

  @Override
  public void injectMembers(BaseTabArticleComponentHostFragment instance) {
    // The base fields are set before webController, in the same order
    // AcceptedArticlesContent_MembersInjector repeats.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectWebController(instance, webControllerProvider.get());
  }

  /**
   * Writes the field directly, which requires webController to be visible within this package.
   */
  public static void injectWebController(BaseTabArticleComponentHostFragment instance,
      WebController webController) {
    instance.webController = webController;
  }
}
