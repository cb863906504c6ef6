/*
 * Builds Integer-keyed filters by getting an ORMLite Dao for the class from the injected helper
 * and wrapping that Dao in a BaseFilter.
 */
package com.bratezo.wol.client.android.data.dao.filter;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.bratezo.wol.client.android.data.provider.DaoProvider;

import javax.inject.Inject;

public class FilterFactoryImpl implements FilterFactory {

    private final OrmLiteSqliteOpenHelper helper;

    @Inject
    public FilterFactoryImpl(OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public <T> BaseFilter<T, Integer> getFor(Class<T> tClass) {
        // A new DaoProvider is built on each call, and the id type is fixed to Integer.
        Dao<T, Integer> nativeDao = new DaoProvider<T, Integer>(helper, tClass, Integer.class).get();
        return new BaseFilter<T, Integer>(nativeDao);
    }
}
