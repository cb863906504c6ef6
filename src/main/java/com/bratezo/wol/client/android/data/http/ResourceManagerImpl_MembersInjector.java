/*
 * Sets the seven dependency fields of a ResourceManagerImpl that already exists, following
 * dagger's MembersInjector contract. Providers are stored at construction, and injectMembers draws
 * one value from each and routes it through the matching static inject method. Those static
 * methods are shared: ResourceManagerImpl_Factory calls them directly after constructing an
 * instance. The same field writes therefore serve both creation through the factory and injection
 * into an instance built elsewhere.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceManagerImpl_MembersInjector implements MembersInjector<ResourceManagerImpl> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<OperationManager> operationManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  private final Provider<Theme> themeProvider;

  private final Provider<LastModifiedManager> lastModifiedManagerProvider;

  private final Provider<Environment> environmentProvider;

  public ResourceManagerImpl_MembersInjector(Provider<DownloadManager> downloadManagerProvider,
      Provider<OperationManager> operationManagerProvider, Provider<Settings> settingsProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<Theme> themeProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider,
      Provider<Environment> environmentProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.operationManagerProvider = operationManagerProvider;
    this.settingsProvider = settingsProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.themeProvider = themeProvider;
    this.lastModifiedManagerProvider = lastModifiedManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<ResourceManagerImpl> create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<OperationManager> operationManagerProvider, Provider<Settings> settingsProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<Theme> themeProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider,
      Provider<Environment> environmentProvider) {
    return new ResourceManagerImpl_MembersInjector(
        downloadManagerProvider,
        operationManagerProvider,
        settingsProvider,
        loginDetailsDaoProvider,
        themeProvider,
        lastModifiedManagerProvider,
        environmentProvider);
  }

  /**
   * Calls get on each provider once per instance, in declaration order, with no null check; a
   * provider yielding null leaves that field null, and an exception midway leaves the earlier
   * fields assigned and the later ones unchanged.
   */
  @Override
  public void injectMembers(ResourceManagerImpl instance) {
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectOperationManager(instance, operationManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    injectTheme(instance, themeProvider.get());
    injectLastModifiedManager(instance, lastModifiedManagerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * These static writers need the target fields to be at least package-visible, since they reach
   * them directly from the same package; a repeated call simply replaces the earlier reference.
   */
  public static void injectDownloadManager(ResourceManagerImpl instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  /**
   * The value is typed as the OperationManager interface, so this instance gets whichever
   * implementation the bound provider supplies.
   */
  public static void injectOperationManager(ResourceManagerImpl instance,
      OperationManager operationManager) {
    instance.operationManager = operationManager;
  }

  public static void injectSettings(ResourceManagerImpl instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectLoginDetailsDao(ResourceManagerImpl instance,
      LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectTheme(ResourceManagerImpl instance, Theme theme) {
    instance.theme = theme;
  }

  public static void injectLastModifiedManager(ResourceManagerImpl instance,
      LastModifiedManager lastModifiedManager) {
    instance.lastModifiedManager = lastModifiedManager;
  }

  /**
   * This is the last of the seven writes; adding a dependency means a new provider field, a
   * constructor and create parameter, a call in injectMembers, and a matching call in
   * ResourceManagerImpl_Factory.get.
   */
  public static void injectEnvironment(ResourceManagerImpl instance,
      Environment environment) {
    instance.environment = environment;
  }
}
