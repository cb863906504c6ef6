/*
 * Injects a FigureTableFragment. The five JournalFragment fields go through the shared base
 * setters, and then four fields declared on the fragment itself are set by the static methods
 * below. The AANHelper and Theme providers each feed two fields: the inherited one and the
 * fragment's own aanHelper or theme. Seven providers are stored at construction and queried on
 * every injectMembers call.
 */
package com.bratezo.android.journalApp.fragment.figures;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FigureTableFragment_MembersInjector implements MembersInjector<FigureTableFragment> {
  private final Provider<AANHelper> aanHelperProvider;
  private final Provider<Theme> themeProvider;
  private final Provider<ErrorManager> mErrorManagerProvider;
  private final Provider<NotificationCenter> mNotificationCenterProvider;
  private final Provider<Settings> mSettingsProvider;
  private final Provider<WebController> webControllerProvider;
  private final Provider<EmailSender> emailSenderProvider;

  public FigureTableFragment_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> themeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider,
      Provider<EmailSender> emailSenderProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.themeProvider = themeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.webControllerProvider = webControllerProvider;
    this.emailSenderProvider = emailSenderProvider;
  }

  public static MembersInjector<FigureTableFragment> create(Provider<AANHelper> aanHelperProvider,
      Provider<Theme> themeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<WebController> webControllerProvider,
      Provider<EmailSender> emailSenderProvider) {
    return new FigureTableFragment_MembersInjector(aanHelperProvider, themeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, webControllerProvider, emailSenderProvider);
  }

  @Override
  public void injectMembers(FigureTableFragment instance) {
    // The inherited fields are filled first, from the same providers that feed the fragment's own
    // aanHelper and theme a few lines below.
    JournalFragment_MembersInjector.injectMAAHelper(instance, aanHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, themeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // aanHelperProvider and themeProvider are asked a second time here. The fragment's own
    // aanHelper and theme therefore hold the same objects as the inherited fields only when those
    // bindings return one instance on every get. Otherwise each pair holds two separate objects.
    injectAanHelper(instance, aanHelperProvider.get());
    injectTheme(instance, themeProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectEmailSender(instance, emailSenderProvider.get());
  }

  /**
   * A plain field write, used by injectMembers and open to direct calls that set a single
   * dependency. A null argument is stored as is.
   */
  public static void injectAanHelper(FigureTableFragment instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  /**
   * Sets only the fragment's own theme field. The inherited field filled through injectMTheme is
   * left untouched, so calling this alone can leave the two pointing at different Theme objects.
   */
  public static void injectTheme(FigureTableFragment instance, Theme theme) {
    instance.theme = theme;
  }

  public static void injectWebController(FigureTableFragment instance,
      WebController webController) {
    instance.webController = webController;
  }

  /**
   * The last field written by injectMembers; a direct call after injection replaces the provider's
   * sender.
   */
  public static void injectEmailSender(FigureTableFragment instance, EmailSender emailSender) {
    instance.emailSender = emailSender;
  }
}
