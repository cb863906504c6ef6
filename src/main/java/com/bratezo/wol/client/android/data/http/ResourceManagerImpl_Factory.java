/*
 * Builds fully wired ResourceManagerImpl objects for dagger's Factory contract. It holds seven
 * providers and, on each get, creates a new instance with the no-argument constructor and then
 * sets every field through the static inject methods of ResourceManagerImpl_MembersInjector. Both
 * classes must therefore stay in step when a dependency is added or removed.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceManagerImpl_Factory implements Factory<ResourceManagerImpl> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<OperationManager> operationManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  private final Provider<Theme> themeProvider;

  private final Provider<LastModifiedManager> lastModifiedManagerProvider;

  private final Provider<Environment> environmentProvider;

  public ResourceManagerImpl_Factory(Provider<DownloadManager> downloadManagerProvider,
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

  /**
   * Every call returns a distinct instance, wired with whatever each provider returns at that
   * moment, in the order the fields are declared; if a provider throws, the partly built instance
   * is dropped and nothing is returned.
   */
  @Override
  public ResourceManagerImpl get() {
    ResourceManagerImpl instance = new ResourceManagerImpl();
    ResourceManagerImpl_MembersInjector.injectDownloadManager(
        instance, downloadManagerProvider.get());
    ResourceManagerImpl_MembersInjector.injectOperationManager(
        instance, operationManagerProvider.get());
    ResourceManagerImpl_MembersInjector.injectSettings(instance, settingsProvider.get());
    ResourceManagerImpl_MembersInjector.injectLoginDetailsDao(
        instance, loginDetailsDaoProvider.get());
    ResourceManagerImpl_MembersInjector.injectTheme(instance, themeProvider.get());
    ResourceManagerImpl_MembersInjector.injectLastModifiedManager(
        instance, lastModifiedManagerProvider.get());
    ResourceManagerImpl_MembersInjector.injectEnvironment(
        instance, environmentProvider.get());
    return instance;
  }

  /**
   * Mirrors the constructor's parameter order, and each get on the returned factory builds a new
   * object rather than reusing one.
   */
  public static ResourceManagerImpl_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<OperationManager> operationManagerProvider, Provider<Settings> settingsProvider,
      Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<Theme> themeProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider,
      Provider<Environment> environmentProvider) {
    return new ResourceManagerImpl_Factory(
        downloadManagerProvider,
        operationManagerProvider,
        settingsProvider,
        loginDetailsDaoProvider,
        themeProvider,
        lastModifiedManagerProvider,
        environmentProvider);
  }

  /**
   * Returns a bare instance with none of the seven fields set, so they hold Java defaults (null)
   * until a caller injects them, for example through
   * ResourceManagerImpl_MembersInjector.injectMembers.
   */
  public static ResourceManagerImpl newResourceManagerImpl() {
    return new ResourceManagerImpl();
  }
}
