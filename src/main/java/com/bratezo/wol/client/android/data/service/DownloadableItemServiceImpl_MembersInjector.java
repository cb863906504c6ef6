/*
 * Sets the dependency fields of an already-built DownloadableItemServiceImpl from six Dagger
 * providers. The constructor or create stores one Provider per dependency. Each injectMembers call
 * asks every provider for a value once and passes it to a matching static setter, which writes the
 * field directly. Because the setters write instance fields from this package, those fields cannot
 * be private in DownloadableItemServiceImpl. The setters are static, so other code can inject a
 * single field without an injector instance.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadableItemServiceImpl_MembersInjector implements MembersInjector<DownloadableItemServiceImpl> {
  /**
   * Each provider is only asked for a value inside injectMembers. Whether get returns a shared or
   * a fresh object depends on how the binding is scoped in the Dagger graph.
   */
  private final Provider<AANHelper> aanHelperProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<NotificationCenter> notificationCenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FilterFactory> filterFactoryProvider;

  /**
   * Keeps the six providers exactly as given. Nothing is resolved here, so building the injector
   * does not create any dependencies.
   */
  public DownloadableItemServiceImpl_MembersInjector(Provider<AANHelper> aanHelperProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider,
      Provider<Context> contextProvider, Provider<FilterFactory> filterFactoryProvider) {
    this.aanHelperProvider = aanHelperProvider;
    this.importManagerProvider = importManagerProvider;
    this.notificationCenterProvider = notificationCenterProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  /**
   * Static factory that wraps the constructor. Its parameters come in the same order as the
   * constructor's, and swapping two providers of different types would not compile.
   */
  public static MembersInjector<DownloadableItemServiceImpl> create(Provider<AANHelper> aanHelperProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<NotificationCenter> notificationCenterProvider, Provider<Settings> settingsProvider,
      Provider<Context> contextProvider, Provider<FilterFactory> filterFactoryProvider) {
    return new DownloadableItemServiceImpl_MembersInjector(aanHelperProvider, importManagerProvider, notificationCenterProvider, settingsProvider, contextProvider, filterFactoryProvider);
  }

  /**
   * Resolves and assigns the fields in a fixed order, from aanHelper to filterFactory. If one
   * provider's get throws, the fields set before it stay assigned and the later ones keep their
   * previous values.
   */
  @Override
  public void injectMembers(DownloadableItemServiceImpl instance) {
    injectAanHelper(instance, aanHelperProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectNotificationCenter(instance, notificationCenterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectContext(instance, contextProvider.get());
    injectFilterFactory(instance, filterFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value passed here ends up stored in the
   * field.
   */
  public static void injectAanHelper(DownloadableItemServiceImpl instance, AANHelper aanHelper) {
    instance.aanHelper = aanHelper;
  }

  public static void injectImportManager(DownloadableItemServiceImpl instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectNotificationCenter(DownloadableItemServiceImpl instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectSettings(DownloadableItemServiceImpl instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectContext(DownloadableItemServiceImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectFilterFactory(DownloadableItemServiceImpl instance, FilterFactory filterFactory) {
    instance.filterFactory = filterFactory;
  }
}
