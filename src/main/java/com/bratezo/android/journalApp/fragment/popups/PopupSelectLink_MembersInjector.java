/*
 * Injects a PopupSelectLink with six dependencies. The constructor or create keeps the providers,
 * and injectMembers reads them in a fixed order. The five inherited fields are set first through
 * JournalFragment_MembersInjector, and then aanHelper and webController are set through the two
 * static setters here. The setters write fields directly, so the order of calls inside
 * injectMembers is the order in which the fields become non-default.
 */
package com.bratezo.android.journalApp.fragment.popups;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupSelectLink_MembersInjector implements MembersInjector<PopupSelectLink> {
  /**
   * This provider is read twice on each injection, first for the inherited helper and then for the
   * subclass's own aanHelper field.
   */
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  /**
   * Used only for the webController field that belongs to PopupSelectLink.
   */
  private final Provider<WebController> webControllerProvider;

  /**
   * The providers are stored as given and are not called here, so nothing is resolved until
   * injectMembers runs.
   */
  public PopupSelectLink_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
  }

  public static MembersInjector<PopupSelectLink> create(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider) {
    return new PopupSelectLink_MembersInjector(aanHelperProvider, mThemeProvider,
        mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider,
        webControllerProvider);
  }

  /**
   * An instance counts as fully injected only after the last line here, and webController is the
   * final field written.
   */
  @Override
  public void injectMembers(PopupSelectLink instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, aanHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // A second get() on the same provider, so this field matches the inherited helper only if the
    // binding returns a shared instance.
    injectAanHelper(instance, aanHelperProvider.get());
    injectWebController(instance, webControllerProvider.get());
  }

  public static void injectAanHelper(PopupSelectLink instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  /**
   * Overwrites whatever the field held before, so calling this again replaces the controller and
   * does not add another.
   */
  public static void injectWebController(PopupSelectLink instance, WebController webController) {
    instance.webController = webController;
  }
}
