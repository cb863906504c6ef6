/*
 * Sets the parser, notification center, settings and home page service fields of a
 * HomePageFeedListener under Dagger's MembersInjector contract. The four providers are captured at
 * construction. Each injectMembers call fetches one value from each provider and hands it to a
 * matching static setter, which assigns the listener's field directly. The static setters also let
 * a caller set any single field with its own value and bypass the providers.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFeedListener_MembersInjector implements MembersInjector<HomePageFeedListener> {
  /**
   * Only providers are held here, so each fetch happens at injection time, not when the injector
   * is built. Whether the same object comes back each time depends on the binding behind the
   * provider.
   */
  private final Provider<SimpleParser> mSimpleParserProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<HomePageService> mHomePageServiceProvider;

  public HomePageFeedListener_MembersInjector(
      Provider<SimpleParser> mSimpleParserProvider, Provider<NotificationCenter> mNotificationCenterProvider, Provider<Settings> mSettingsProvider, Provider<HomePageService> mHomePageServiceProvider) {  
      this.mSimpleParserProvider = mSimpleParserProvider;
      this.mNotificationCenterProvider = mNotificationCenterProvider;
      this.mSettingsProvider = mSettingsProvider;
      this.mHomePageServiceProvider = mHomePageServiceProvider;
  }

  @Override
  public void injectMembers(HomePageFeedListener instance) {  
     // Fields are filled in this fixed order, one get per provider. If a later get throws, the
     // listener is left with the earlier fields set and the rest unchanged. Repeating the call
     // fetches all four again and overwrites them.
     injectMSimpleParser(instance, mSimpleParserProvider.get());
     injectMNotificationCenter(instance, mNotificationCenterProvider.get());
     injectMSettings(instance, mSettingsProvider.get());
     injectMHomePageService(instance, mHomePageServiceProvider.get());
  }
  
  public static MembersInjector<HomePageFeedListener> create(
      Provider<SimpleParser> mSimpleParserProvider, Provider<NotificationCenter> mNotificationCenterProvider, Provider<Settings> mSettingsProvider, Provider<HomePageService> mHomePageServiceProvider) {  
      return new HomePageFeedListener_MembersInjector(mSimpleParserProvider, mNotificationCenterProvider, mSettingsProvider, mHomePageServiceProvider);
  }

   public static void injectMSimpleParser(HomePageFeedListener instance, SimpleParser mSimpleParser) {
    instance.mSimpleParser = mSimpleParser;
  }

   public static void injectMNotificationCenter(HomePageFeedListener instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

   public static void injectMSettings(HomePageFeedListener instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

   public static void injectMHomePageService(HomePageFeedListener instance, HomePageService mHomePageService) {
    instance.mHomePageService = mHomePageService;
  }

}
