/*
 * Fills the three injectable fields of a SubscriptionListListener from providers. It is made once
 * with create() or the constructor, and injectMembers then asks each provider for a value and
 * assigns it. The order is parser, then notification center, then DAO. The static helpers set a
 * single field directly, and they can reach the protected fields because they share the listener's
 * package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionListListener_MembersInjector implements MembersInjector<SubscriptionListListener> {
  private final Provider<SimpleParser> simpleParserProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  public SubscriptionListListener_MembersInjector(Provider<SimpleParser> simpleParserProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<SubscriptionDao> subscriptionDaoProvider) {  
    this.simpleParserProvider = simpleParserProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
  }

  public static MembersInjector<SubscriptionListListener> create(Provider<SimpleParser> simpleParserProvider, Provider<NotificationCenter> notificationCenterProvider, Provider<SubscriptionDao> subscriptionDaoProvider) {  
      return new SubscriptionListListener_MembersInjector(simpleParserProvider, notificationCenterProvider, subscriptionDaoProvider);
  }

  @Override
  public void injectMembers(SubscriptionListListener instance) {  
    // Each call asks every provider anew, so the instance that a provider hands out decides
    // whether listeners share objects.
    injectSimpleParser(instance, simpleParserProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSubscriptionDao(instance, subscriptionDaoProvider.get());
  }

  /**
   * Writes straight into the field, bypassing the provider, which is useful when a value is
   * already at hand.
   */
  public static void injectSimpleParser(SubscriptionListListener instance, SimpleParser simpleParser) {  
    instance.simpleParser = simpleParser;
  }

  public static void injectNotificationCenter(SubscriptionListListener instance, NotificationCenter notificationCenter) {  
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSubscriptionDao(SubscriptionListListener instance, SubscriptionDao subscriptionDao) {  
    instance.subscriptionDao = subscriptionDao;
  }


}
