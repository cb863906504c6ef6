/*
 * Sets the notification center field of an existing ConnectionController in one of two ways:
 * through injectMembers using the stored provider, or through the static
 * injectMNotificationCenter, which ConnectionController_Factory calls right after construction.
 */
package com.bratezo.android.journalApp.controller;

import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionController_MembersInjector implements MembersInjector<ConnectionController> {
  private final Provider<NotificationCenter> mNotificationCenterProvider;

  public ConnectionController_MembersInjector(Provider<NotificationCenter> mNotificationCenterProvider) {
    this.mNotificationCenterProvider = mNotificationCenterProvider;
  }

  public static MembersInjector<ConnectionController> create(
      Provider<NotificationCenter> mNotificationCenterProvider) {
    return new ConnectionController_MembersInjector(mNotificationCenterProvider);
  }

  @Override
  public void injectMembers(ConnectionController instance) {
    // Calls the provider on each invocation, so repeated injection can swap in a different
    // instance when the provider is unscoped.
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
  }

  public static void injectMNotificationCenter(ConnectionController instance,
      NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }
}
