/*
 * Dagger factory that builds a FilterFactoryImpl from a provided OrmLiteSqliteOpenHelper.
 */
package com.bratezo.wol.client.android.data.dao.filter;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFactoryImpl_Factory implements Factory<FilterFactoryImpl> {
  private final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public FilterFactoryImpl_Factory(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public FilterFactoryImpl get() {
    // The helper provider is asked on every get(), so each call yields a new FilterFactoryImpl;
    // whether the helper itself is shared depends on that provider.
    return new FilterFactoryImpl(helperProvider.get());
  }

  public static FilterFactoryImpl_Factory create(Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new FilterFactoryImpl_Factory(helperProvider);
  }
}
