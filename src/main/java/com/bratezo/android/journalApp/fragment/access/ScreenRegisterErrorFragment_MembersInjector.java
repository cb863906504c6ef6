/*
 * Supplies a ScreenRegisterErrorFragment with its dependencies through Dagger's MembersInjector
 * contract. The injector is built once with nine providers and keeps them in final fields. On each
 * injectMembers call it resolves every provider and hands the results to the static setters of the
 * two ancestor injectors: first JournalFragment_MembersInjector for the five shared base fields,
 * then AbstractScreenFragment_MembersInjector for the four screen-level ones. The fragment
 * receives nothing beyond what those two levels declare.
 */
package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenRegisterErrorFragment_MembersInjector implements MembersInjector<ScreenRegisterErrorFragment> {
  /**
   * The provider fields are final and set only by the constructor, so one injector always resolves
   * from the same nine sources.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<WebController> mWebControllerProvider;

  private final Provider<AuthorizationService> mAuthServiceProvider;

  private final Provider<Authorizer> mAuthorizerProvider;

  private final Provider<InAppBillingService> mInAppBillingServiceProvider;

  /**
   * Keeps the providers as given, without calling get and without null checks; a missing binding
   * appears only on the first injectMembers call.
   */
  public ScreenRegisterErrorFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider, Provider<Settings> mSettingsProvider,
      Provider<WebController> mWebControllerProvider, Provider<AuthorizationService> mAuthServiceProvider,
      Provider<Authorizer> mAuthorizerProvider,
      Provider<InAppBillingService> mInAppBillingServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mWebControllerProvider = mWebControllerProvider;
    this.mAuthServiceProvider = mAuthServiceProvider;
    this.mAuthorizerProvider = mAuthorizerProvider;
    this.mInAppBillingServiceProvider = mInAppBillingServiceProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Each call yields a separate injector that
   * holds the same provider references it was given.
   */
  public static MembersInjector<ScreenRegisterErrorFragment> create(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider, Provider<Settings> mSettingsProvider,
      Provider<WebController> mWebControllerProvider, Provider<AuthorizationService> mAuthServiceProvider,
      Provider<Authorizer> mAuthorizerProvider,
      Provider<InAppBillingService> mInAppBillingServiceProvider) {
    return new ScreenRegisterErrorFragment_MembersInjector(mAAHelperProvider, mThemeProvider, mErrorManagerProvider,
        mNotificationCenterProvider, mSettingsProvider, mWebControllerProvider, mAuthServiceProvider, mAuthorizerProvider,
        mInAppBillingServiceProvider);
  }

  /**
   * Resolves the providers one at a time in base-to-subclass order. A provider is asked again on
   * every call, so reusing this injector for several fragments may hand each one a different
   * object, depending on how that provider is bound.
   */
  @Override
  public void injectMembers(ScreenRegisterErrorFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    // These four values belong to the AbstractScreenFragment level and are set through that
    // class's injector rather than here.
    AbstractScreenFragment_MembersInjector.injectMWebController(instance, mWebControllerProvider.get());
    AbstractScreenFragment_MembersInjector.injectMAuthService(instance, mAuthServiceProvider.get());
    AbstractScreenFragment_MembersInjector.injectMAuthorizer(instance, mAuthorizerProvider.get());
    AbstractScreenFragment_MembersInjector.injectMInAppBillingService(instance, mInAppBillingServiceProvider.get());
  }
}
