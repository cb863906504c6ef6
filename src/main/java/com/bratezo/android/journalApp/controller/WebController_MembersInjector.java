/*
 * Sets the AANHelper field of a WebController in one of two ways: through injectMembers, which
 * calls the stored provider's get() each time, or through the static injectAanHelper for a value
 * already in hand.
 */
package com.bratezo.android.journalApp.controller;

import com.bratezo.wol.client.android.data.utils.AANHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebController_MembersInjector implements MembersInjector<WebController> {
  private final Provider<AANHelper> aanHelperProvider;

  public WebController_MembersInjector(Provider<AANHelper> aanHelperProvider) {
    this.aanHelperProvider = aanHelperProvider;
  }

  public static MembersInjector<WebController> create(Provider<AANHelper> aanHelperProvider) {
    return new WebController_MembersInjector(aanHelperProvider);
  }

  @Override
  public void injectMembers(WebController instance) {
    injectAanHelper(instance, aanHelperProvider.get());
  }

  /**
   * Assigns without a null check; a later call replaces the earlier helper.
   */
  public static void injectAanHelper(WebController instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }
}
