/*
 * Injects a SimpleParser, Settings and NotificationCenter into an AdvertisementFeedListener. Three
 * providers are held from construction, and injectMembers resolves each once per call and assigns
 * it through a static helper, in parser, settings, notification-center order. The helpers write
 * the listener's fields directly, so those fields must stay visible to this package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementFeedListener_MembersInjector implements MembersInjector<AdvertisementFeedListener> {
  private final Provider<SimpleParser> simpleParserProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  public AdvertisementFeedListener_MembersInjector(
      Provider<SimpleParser> simpleParserProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    this.simpleParserProvider = simpleParserProvider;
    this.settingsProvider = settingsProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  /**
   * Same as calling the constructor with the providers in this order.
   */
  public static MembersInjector<AdvertisementFeedListener> create(
      Provider<SimpleParser> simpleParserProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    return new AdvertisementFeedListener_MembersInjector(simpleParserProvider,
        settingsProvider,
        notificationCenterProvider);
   }

  /**
   * A provider that throws stops injection partway, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(AdvertisementFeedListener instance) {
    injectSimpleParser(instance, simpleParserProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  /**
   * Sets the parser field alone, without touching the other two.
   */
  public static void injectSimpleParser(
      AdvertisementFeedListener instance, SimpleParser simpleParser) {
    instance.simpleParser = simpleParser;
  }

  public static void injectSettings(
      AdvertisementFeedListener instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectNotificationCenter(
      AdvertisementFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
