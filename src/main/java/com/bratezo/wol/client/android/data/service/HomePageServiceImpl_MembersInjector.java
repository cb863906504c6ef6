/*
 * Sets four dependency fields of an already-built HomePageServiceImpl from Dagger providers. The
 * constructor or create keeps the providers. injectMembers resolves each provider once per call
 * and passes the value to a static setter that assigns the field directly. The target fields must
 * therefore be reachable from this package. The field named mImportManager gets its setter name
 * from the field, which is why it is injectMImportManager.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageServiceImpl_MembersInjector implements MembersInjector<HomePageServiceImpl> {
  /**
   * Each provider is resolved once per injectMembers call and never while the injector is being
   * built.
   */
  private final Provider<ImportManager> mImportManagerProvider;

  private final Provider<FilterFactory> filterFactoryProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<AANHelper> aanHelperProvider;

  public HomePageServiceImpl_MembersInjector(Provider<ImportManager> mImportManagerProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {
    this.mImportManagerProvider = mImportManagerProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.aanHelperProvider = aanHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It adds no checks.
   */
  public static MembersInjector<HomePageServiceImpl> create(
      Provider<ImportManager> mImportManagerProvider,
      Provider<FilterFactory> filterFactoryProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<AANHelper> aanHelperProvider) {
    return new HomePageServiceImpl_MembersInjector(mImportManagerProvider, filterFactoryProvider, notificationCenterProvider, aanHelperProvider);
  }

  /**
   * Assigns mImportManager, filterFactory, notificationCenter and aanHelper in that order. If one
   * get call throws, the fields already assigned keep their new values.
   */
  @Override
  public void injectMembers(HomePageServiceImpl instance) {
    injectMImportManager(instance, mImportManagerProvider.get());
    injectFilterFactory(instance, filterFactoryProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectAanHelper(instance, aanHelperProvider.get());
  }

  /**
   * Direct field write. A null argument is stored as it is.
   */
  public static void injectMImportManager(HomePageServiceImpl instance, ImportManager mImportManager) {
    instance.mImportManager = mImportManager;
  }

  public static void injectFilterFactory(HomePageServiceImpl instance, FilterFactory filterFactory) {
    instance.filterFactory = filterFactory;
  }

  public static void injectNotificationCenter(HomePageServiceImpl instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectAanHelper(HomePageServiceImpl instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }
}
