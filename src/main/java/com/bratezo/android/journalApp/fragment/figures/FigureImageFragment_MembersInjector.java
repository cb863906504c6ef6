/*
 * Injects a FigureImageFragment in two layers. The five fields it shares with JournalFragment are
 * written first, through that class's static setters. Then the fragment's own image loader helper,
 * web controller and email sender fields are written by the static methods below. The eight
 * providers are captured once at construction and queried on every injectMembers call. The static
 * setters can also be called on their own to place a chosen object into a single field without
 * touching the rest.
 */
package com.bratezo.android.journalApp.fragment.figures;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.FigureViewerImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FigureImageFragment_MembersInjector implements MembersInjector<FigureImageFragment> {
  private final Provider<AANHelper> mAAHelperProvider;
  private final Provider<Theme> mThemeProvider;
  private final Provider<ErrorManager> mErrorManagerProvider;
  private final Provider<NotificationCenter> mNotificationCenterProvider;
  private final Provider<Settings> mSettingsProvider;
  private final Provider<FigureViewerImageLoaderHelper> imageLoaderHelperProvider;
  private final Provider<WebController> webControllerProvider;
  private final Provider<EmailSender> emailSenderProvider;

  public FigureImageFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<FigureViewerImageLoaderHelper> imageLoaderHelperProvider,
      Provider<WebController> webControllerProvider, Provider<EmailSender> emailSenderProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.imageLoaderHelperProvider = imageLoaderHelperProvider;
    this.webControllerProvider = webControllerProvider;
    this.emailSenderProvider = emailSenderProvider;
  }

  public static MembersInjector<FigureImageFragment> create(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<FigureViewerImageLoaderHelper> imageLoaderHelperProvider,
      Provider<WebController> webControllerProvider, Provider<EmailSender> emailSenderProvider) {
    return new FigureImageFragment_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider, mNotificationCenterProvider, mSettingsProvider, imageLoaderHelperProvider, webControllerProvider, emailSenderProvider);
  }

  @Override
  public void injectMembers(FigureImageFragment instance) {
    // Reuses the JournalFragment_MembersInjector setters for the inherited fields rather than
    // assigning them here, so those fields are filled the same way as in the other fragment
    // injectors in this package.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // The fragment-specific fields are filled only after the inherited ones. Each provider's get
    // runs once per call, so injecting the same fragment twice yields fresh objects only if the
    // binding creates new ones.
    injectImageLoaderHelper(instance, imageLoaderHelperProvider.get());
    injectWebController(instance, webControllerProvider.get());
    injectEmailSender(instance, emailSenderProvider.get());
  }

  /**
   * Writes the field directly, with no null check and no return value. This compiles only while
   * the field is not private to FigureImageFragment, and a null argument is simply stored.
   */
  public static void injectImageLoaderHelper(FigureImageFragment instance,
      FigureViewerImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }

  /**
   * Same direct assignment as the other setters; calling it after injectMembers replaces the
   * controller that injection placed there.
   */
  public static void injectWebController(FigureImageFragment instance,
      WebController webController) {
    instance.webController = webController;
  }

  /**
   * Writes the email sender field directly; like the other setters here, it can be called alone to
   * swap in a different sender without reinjecting anything else.
   */
  public static void injectEmailSender(FigureImageFragment instance, EmailSender emailSender) {
    instance.emailSender = emailSender;
  }
}
