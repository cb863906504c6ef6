/*
 * Builds ErrorManagerImpl objects for dependency injection in two steps: get takes a Theme from
 * its provider to construct the instance, then assigns the AANHelper field through the members
 * injector. Each get call asks both providers again.
 */
package com.bratezo.android.journalApp.error;

import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorManagerImpl_Factory implements Factory<ErrorManagerImpl> {
  private final Provider<Theme> mThemeProvider;
  private final Provider<AANHelper> aanHelperProvider;

  public ErrorManagerImpl_Factory(Provider<Theme> mThemeProvider, Provider<AANHelper> aanHelperProvider) {
    this.mThemeProvider = mThemeProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  @Override
  public ErrorManagerImpl get() {
    ErrorManagerImpl instance = new ErrorManagerImpl(mThemeProvider.get());
    // Field injection runs only after construction, so the constructor cannot use aanHelper.
    ErrorManagerImpl_MembersInjector.injectAanHelper(instance, aanHelperProvider.get());
    return instance;
  }

  public static ErrorManagerImpl_Factory create(Provider<Theme> mThemeProvider, Provider<AANHelper> aanHelperProvider) {
    return new ErrorManagerImpl_Factory(mThemeProvider, aanHelperProvider);
  }

  /**
   * Skips the AANHelper injection that get performs, so only the Theme is supplied.
   */
  public static ErrorManagerImpl newErrorManagerImpl(Theme mTheme) {
    return new ErrorManagerImpl(mTheme);
  }
}
