/*
 * Builds ConnectionController instances: get() constructs one from the provided Context and then
 * sets its notification center through ConnectionController_MembersInjector, so a caller of get()
 * receives a populated object.
 */
package com.bratezo.android.journalApp.controller;

import android.content.Context;

import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionController_Factory implements Factory<ConnectionController> {
  private final Provider<Context> contextProvider;
  private final Provider<NotificationCenter> mNotificationCenterProvider;

  public ConnectionController_Factory(Provider<Context> contextProvider,
      Provider<NotificationCenter> mNotificationCenterProvider) {
    this.contextProvider = contextProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
  }

  @Override
  public ConnectionController get() {
    // A new controller is made on every get() call; the Context goes to the constructor, while the
    // notification center arrives afterwards by field injection.
    ConnectionController instance = new ConnectionController(contextProvider.get());
    ConnectionController_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    return instance;
  }

  public static ConnectionController_Factory create(Provider<Context> contextProvider,
      Provider<NotificationCenter> mNotificationCenterProvider) {
    return new ConnectionController_Factory(contextProvider, mNotificationCenterProvider);
  }

  /**
   * Constructs without field injection, so mNotificationCenter stays unset unless the caller
   * injects it.
   */
  public static ConnectionController newConnectionController(Context context) {
    return new ConnectionController(context);
  }
}
