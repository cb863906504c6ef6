/*
 * Sets the one NotificationCenter field of a FeedItemContentListener under Dagger's
 * MembersInjector contract. Each injectMembers call fetches from the stored provider and writes
 * the result through a static setter, which can also be called directly with a value of the
 * caller's choosing.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedItemContentListener_MembersInjector implements MembersInjector<FeedItemContentListener> {
  private final Provider<NotificationCenter> mNotificationCenterProvider;

  public FeedItemContentListener_MembersInjector(
      Provider<NotificationCenter> mNotificationCenterProvider) {  
      this.mNotificationCenterProvider = mNotificationCenterProvider;
  }

  @Override
  public void injectMembers(FeedItemContentListener instance) {  
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
  }
  
  public static MembersInjector<FeedItemContentListener> create(
      Provider<NotificationCenter> mNotificationCenterProvider) {  
      return new FeedItemContentListener_MembersInjector(mNotificationCenterProvider);
  }

   /**
    * This writes the listener's field directly, so that field must be visible within this package.
    * A null value is stored without any check.
    */
   public static void injectMNotificationCenter(FeedItemContentListener instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

}
