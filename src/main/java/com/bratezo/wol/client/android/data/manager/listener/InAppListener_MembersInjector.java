/*
 * Sets the parser, Android SharedPreferences, notification center and Theme fields of an
 * InAppListener under Dagger's MembersInjector contract. Four providers are stored at
 * construction. Each injectMembers call fetches one value from each provider in turn and writes it
 * through a static setter that assigns the listener's field directly. Those setters can also be
 * called alone to set a single field.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import android.content.SharedPreferences;

import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppListener_MembersInjector implements MembersInjector<InAppListener> {
  private final Provider<SimpleParser> simpleParserProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Theme> themeProvider;

  public InAppListener_MembersInjector(
      Provider<SimpleParser> simpleParserProvider, Provider<SharedPreferences> preferencesProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Theme> themeProvider) {  
      this.simpleParserProvider = simpleParserProvider;
      this.preferencesProvider = preferencesProvider;
      this.notificationCenterProvider = notificationCenterProvider;
      this.themeProvider = themeProvider;
  }

  @Override
  public void injectMembers(InAppListener instance) {  
     injectSimpleParser(instance, simpleParserProvider.get());
     // The SharedPreferences object is only assigned as fetched. Nothing here reads or edits any
     // preference.
     injectPreferences(instance, preferencesProvider.get());
     injectNotificationCenter(instance, notificationCenterProvider.get());
     injectTheme(instance, themeProvider.get());
  }
  
  public static MembersInjector<InAppListener> create(
      Provider<SimpleParser> simpleParserProvider, Provider<SharedPreferences> preferencesProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<Theme> themeProvider) {  
      return new InAppListener_MembersInjector(simpleParserProvider, preferencesProvider, notificationCenterProvider, themeProvider);
  }

   /**
    * Each setter stores its argument with no null check, and a null instance throws
    * NullPointerException. Because the assignment is direct, the target field must be accessible
    * from this package.
    */
   public static void injectSimpleParser(InAppListener instance, SimpleParser simpleParser) {
    instance.simpleParser = simpleParser;
  }

   public static void injectPreferences(InAppListener instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

   public static void injectNotificationCenter(InAppListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

   public static void injectTheme(InAppListener instance, Theme theme) {
    instance.theme = theme;
  }

}
