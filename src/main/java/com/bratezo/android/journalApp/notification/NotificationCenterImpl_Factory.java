/*
 * Dagger Factory that builds a fresh NotificationCenterImpl each time get() is called, handing it
 * the Context that its provider supplies; no instance is cached here.
 */
package com.bratezo.android.journalApp.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCenterImpl_Factory implements Factory<NotificationCenterImpl> {
  private final Provider<Context> contextProvider;

  public NotificationCenterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCenterImpl get() {
    // The Context is fetched on every call, not when the factory is built, so provider scoping
    // decides which Context each instance gets.
    return new NotificationCenterImpl(contextProvider.get());
  }

  public static NotificationCenterImpl_Factory create(Provider<Context> contextProvider) {
    return new NotificationCenterImpl_Factory(contextProvider);
  }
}
