/*
 * Supplies an AffiliationFeedListener with its Settings, NotificationCenter and LoginDetailsDao.
 * The providers are stored unresolved; each injectMembers call fetches a value from every one and
 * assigns it via the matching static helper, which writes the listener field directly and so needs
 * that field to be visible from this package.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AffiliationFeedListener_MembersInjector implements MembersInjector<AffiliationFeedListener> {
  private final Provider<Settings> settingsProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  public AffiliationFeedListener_MembersInjector(
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider) {
    this.settingsProvider = settingsProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
  }

  /**
   * Equivalent to the constructor, argument for argument.
   */
  public static MembersInjector<AffiliationFeedListener> create(
      Provider<Settings> settingsProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider) {
    return new AffiliationFeedListener_MembersInjector(settingsProvider,
        notificationCenterProvider,
        loginDetailsDaoProvider);
   }

  /**
   * The DAO is injected last; if an earlier provider throws, loginDetailsDao keeps whatever value
   * it held before.
   */
  @Override
  public void injectMembers(AffiliationFeedListener instance) {
    injectSettings(instance, settingsProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
  }

  public static void injectSettings(
      AffiliationFeedListener instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectNotificationCenter(
      AffiliationFeedListener instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  /**
   * Overwrites any DAO already set, including with null.
   */
  public static void injectLoginDetailsDao(
      AffiliationFeedListener instance, LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }
}
