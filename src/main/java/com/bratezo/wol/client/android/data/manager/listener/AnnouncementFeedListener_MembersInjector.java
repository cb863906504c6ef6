/*
 * Wires an AnnouncementFeedListener with a SimpleParser, an AnnouncementService and a
 * NotificationCenter. Construction only records the three providers; injectMembers asks each for a
 * value and passes it to a static helper that sets the listener's field in place. Repeated calls
 * reassign all three fields from fresh get calls.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementFeedListener_MembersInjector implements MembersInjector<AnnouncementFeedListener> {
  private final Provider<SimpleParser> simpleParserProvider;

  private final Provider<AnnouncementService> announcementServiceProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  /**
   * Argument order matches create and the order of assignments in injectMembers; since the three
   * provider types differ, passing them in the wrong order does not compile.
   */
  public AnnouncementFeedListener_MembersInjector(
      Provider<SimpleParser> simpleParserProvider,
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    this.simpleParserProvider = simpleParserProvider;
    this.announcementServiceProvider = announcementServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  public static MembersInjector<AnnouncementFeedListener> create(
      Provider<SimpleParser> simpleParserProvider,
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider) {
    return new AnnouncementFeedListener_MembersInjector(simpleParserProvider,
        announcementServiceProvider,
        notificationCenterProvider);
   }

  /**
   * No value is checked for null before it is assigned.
   */
  @Override
  public void injectMembers(AnnouncementFeedListener instance) {
    injectSimpleParser(instance, simpleParserProvider.get());
    injectAnnouncementService(instance, announcementServiceProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
  }

  public static void injectSimpleParser(
      AnnouncementFeedListener instance, SimpleParser simpleParser) {
    instance.simpleParser = simpleParser;
  }

  /**
   * Sets only the service field, so that one dependency can be replaced without building a new
   * injector.
   */
  public static void injectAnnouncementService(
      AnnouncementFeedListener instance, AnnouncementService announcementService) {
    instance.announcementService = announcementService;
  }

  public static void injectNotificationCenter(
      AnnouncementFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }
}
