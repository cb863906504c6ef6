/*
 * Fills the three dependency fields of a SocietyFeedListener from Dagger providers. The
 * constructor or create stores one provider per field, and injectMembers later takes a value from
 * each provider and writes it straight into the listener's fields. The static inject methods set
 * one field at a time from a value the caller already holds.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocietyFeedListener_MembersInjector implements MembersInjector<SocietyFeedListener> {
  private final Provider<SimpleParser> simpleParserProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  public SocietyFeedListener_MembersInjector(
      Provider<SimpleParser> simpleParserProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider) {  
    this.simpleParserProvider = simpleParserProvider;
    this.settingsProvider = settingsProvider;
    this.notificationCenterProvider = notificationCenterProvider;
  }

  public static MembersInjector<SocietyFeedListener> create(
      Provider<SimpleParser> simpleParserProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider) {  return new SocietyFeedListener_MembersInjector(simpleParserProvider, settingsProvider, notificationCenterProvider);}

  /**
   * Each call asks every provider anew, so injecting the same listener twice overwrites all three
   * fields. If a get() call throws, the fields assigned before it stay set.
   */
  @Override
  public void injectMembers(SocietyFeedListener instance) {  
  instance.simpleParser = simpleParserProvider.get();
    instance.settings = settingsProvider.get();
    instance.notificationCenter = notificationCenterProvider.get();
  }

  /**
   * Sets only the parser field, for callers that already hold a parser and need no provider.
   */
  public static void injectSimpleParser(SocietyFeedListener instance, SimpleParser simpleParser) {
  instance.simpleParser = simpleParser;

  }

  public static void injectSettings(SocietyFeedListener instance, Settings settings) {
  instance.settings = settings;

  }

  public static void injectNotificationCenter(SocietyFeedListener instance, NotificationCenter notificationCenter) {
  instance.notificationCenter = notificationCenter;

  }
}
