/*
 * Sets the filterFactory field of a JournalDaoImpl from a Provider under Dagger's MembersInjector
 * contract; create builds the injector, and each injectMembers call takes one factory from the
 * provider.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalDaoImpl_MembersInjector implements MembersInjector<JournalDaoImpl> {
  private final Provider<FilterFactory> filterFactoryProvider;

  public JournalDaoImpl_MembersInjector(Provider<FilterFactory> filterFactoryProvider) {
    this.filterFactoryProvider = filterFactoryProvider;
  }

  public static MembersInjector<JournalDaoImpl> create(Provider<FilterFactory> filterFactoryProvider) {
    return new JournalDaoImpl_MembersInjector(filterFactoryProvider);
  }

  @Override
  public void injectMembers(JournalDaoImpl instance) {
    injectFilterFactory(instance, filterFactoryProvider.get());
  }

  /**
   * Writes the protected field directly, which works because both classes share a package.
   */
  public static void injectFilterFactory(JournalDaoImpl instance, FilterFactory filterFactory) {
    instance.filterFactory = filterFactory;
  }
}
