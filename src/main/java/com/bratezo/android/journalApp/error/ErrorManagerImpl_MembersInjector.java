/*
 * Assigns the AANHelper field on an ErrorManagerImpl that already exists. injectMembers takes a
 * value from the provider on every call, while the static injectAanHelper lets the factory pass
 * one directly.
 */
package com.bratezo.android.journalApp.error;

import com.bratezo.wol.client.android.data.utils.AANHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorManagerImpl_MembersInjector implements MembersInjector<ErrorManagerImpl> {
  private final Provider<AANHelper> aanHelperProvider;

  public ErrorManagerImpl_MembersInjector(Provider<AANHelper> aanHelperProvider) {
    this.aanHelperProvider = aanHelperProvider;
  }

  public static MembersInjector<ErrorManagerImpl> create(Provider<AANHelper> aanHelperProvider) {
    return new ErrorManagerImpl_MembersInjector(aanHelperProvider);
  }

  @Override
  public void injectMembers(ErrorManagerImpl instance) {
    injectAanHelper(instance, aanHelperProvider.get());
  }

  public static void injectAanHelper(ErrorManagerImpl instance, AANHelper aanHelper) {
    // This is a direct field write, so the field must be accessible from this package.
    instance.aanHelper = aanHelper;
  }
}
