/*
 * Supplies the parser, journal service, notification center and settings to a JournalListListener
 * via Dagger's MembersInjector contract. It keeps one Provider per field; injectMembers asks each
 * for a value in turn and passes it to a static method that assigns the listener's package-visible
 * field. The result matches calling JournalListListener.inject with the same four values.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalListListener_MembersInjector implements MembersInjector<JournalListListener> {
  /**
   * Providers are read on each injectMembers call, so repeated injection may hand out different
   * instances unless the binding is scoped.
   */
  private final Provider<JournalSimpleParser> journalParserProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  public JournalListListener_MembersInjector(Provider<JournalSimpleParser> journalParserProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider) {
    this.journalParserProvider = journalParserProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that only forwards its four providers to the constructor.
   */
  public static MembersInjector<JournalListListener> create(
      Provider<JournalSimpleParser> journalParserProvider,
      Provider<JournalService> journalServiceProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Settings> settingsProvider) {
    return new JournalListListener_MembersInjector(
        journalParserProvider,
        journalServiceProvider,
        notificationCenterProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(JournalListListener instance) {
    // Fields are filled in declaration order; an exception from a provider leaves the later fields
    // unset.
    injectJournalParser(instance, journalParserProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static setters can fill a field without an injector; they accept null and overwrite any
   * earlier value.
   */
  public static void injectJournalParser(JournalListListener instance,
      JournalSimpleParser journalParser) {
    instance.journalParser = journalParser;
  }

  public static void injectJournalService(JournalListListener instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectNotificationCenter(JournalListListener instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(JournalListListener instance, Settings settings) {
    instance.settings = settings;
  }
}
