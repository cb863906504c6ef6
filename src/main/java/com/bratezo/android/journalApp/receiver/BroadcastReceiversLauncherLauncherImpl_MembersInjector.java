/*
 * Dagger members injector that fills the application and alarmManager fields of
 * BroadcastReceiversLauncherLauncherImpl from two providers. injectMembers gets one value from
 * each provider and writes it straight into the field, which works because those fields are
 * protected and in the same package.
 */
package com.bratezo.android.journalApp.receiver;

import android.app.AlarmManager;
import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastReceiversLauncherLauncherImpl_MembersInjector
    implements MembersInjector<BroadcastReceiversLauncherLauncherImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  public BroadcastReceiversLauncherLauncherImpl_MembersInjector(
      Provider<Application> applicationProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  public static MembersInjector<BroadcastReceiversLauncherLauncherImpl> create(
      Provider<Application> applicationProvider, Provider<AlarmManager> alarmManagerProvider) {
    return new BroadcastReceiversLauncherLauncherImpl_MembersInjector(
        applicationProvider, alarmManagerProvider);
  }

  @Override
  public void injectMembers(BroadcastReceiversLauncherLauncherImpl instance) {
    // Application is assigned before the alarm manager, and each get() runs once per injected
    // instance.
    injectApplication(instance, applicationProvider.get());
    injectAlarmManager(instance, alarmManagerProvider.get());
  }

  /**
   * These static setters let a component assign a single field without building an injector.
   */
  public static void injectApplication(
      BroadcastReceiversLauncherLauncherImpl instance, Application application) {
    instance.application = application;
  }

  public static void injectAlarmManager(
      BroadcastReceiversLauncherLauncherImpl instance, AlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }
}
