/*
 * Fills the seven dependency fields of an existing OperationManagerImpl from javax.inject
 * providers, following dagger's MembersInjector contract. The providers are captured once, by the
 * constructor or by create, and injectMembers later pulls one value from each and hands it to the
 * matching static inject method, which writes the field directly. The static methods can also be
 * called one at a time with values obtained elsewhere, without an injector instance.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationManagerImpl_MembersInjector implements MembersInjector<OperationManagerImpl> {
  /**
   * Each provider field is final and is read only in injectMembers, which calls get once per
   * injected instance, so whether two injected instances share an object depends on how that
   * provider is bound.
   */
  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<LastModifiedManager> lastModifiedManagerProvider;

  private final Provider<AANHelper> aanHelperProvider;

  public OperationManagerImpl_MembersInjector(Provider<NotificationCenter> notificationCenterProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider, Provider<Settings> settingsProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider,
      Provider<AANHelper> aanHelperProvider) {
    this.notificationCenterProvider = notificationCenterProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.settingsProvider = settingsProvider;
    this.lastModifiedManagerProvider = lastModifiedManagerProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  /**
   * Has the same parameter order as the constructor; since every parameter has a distinct Provider
   * type, passing them out of order fails to compile rather than crossing dependencies.
   */
  public static MembersInjector<OperationManagerImpl> create(
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider, Provider<Settings> settingsProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider,
      Provider<AANHelper> aanHelperProvider) {
    return new OperationManagerImpl_MembersInjector(
        notificationCenterProvider,
        downloadManagerProvider,
        loginDetailsDaoProvider,
        subscriptionDaoProvider,
        settingsProvider,
        lastModifiedManagerProvider,
        aanHelperProvider);
  }

  /**
   * Fields are set in declaration order with no null checks: a provider that returns null leaves
   * that field null, and one that throws stops the run, so the earlier fields stay set while the
   * later ones keep their previous values.
   */
  @Override
  public void injectMembers(OperationManagerImpl instance) {
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    injectSubscriptionDao(instance, subscriptionDaoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectLastModifiedManager(instance, lastModifiedManagerProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
  }

  /**
   * Each static inject method writes straight to a field of the instance, so that field must be
   * visible within this package; nothing is checked or returned, and a second call overwrites the
   * earlier reference.
   */
  public static void injectNotificationCenter(OperationManagerImpl instance,
      NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectDownloadManager(OperationManagerImpl instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectLoginDetailsDao(OperationManagerImpl instance,
      LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectSubscriptionDao(OperationManagerImpl instance,
      SubscriptionDao subscriptionDao) {
    instance.subscriptionDao = subscriptionDao;
  }

  public static void injectSettings(OperationManagerImpl instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectLastModifiedManager(OperationManagerImpl instance,
      LastModifiedManager lastModifiedManager) {
    instance.lastModifiedManager = lastModifiedManager;
  }

  public static void injectAanHelper(OperationManagerImpl instance,
      AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }
}
