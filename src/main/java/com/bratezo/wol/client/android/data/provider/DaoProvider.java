/*
 * Resolves the ORMLite DAO for one entity class through the given helper, rethrowing the checked
 * SQLException as an unchecked IllegalStateException that names the entity.
 */
package com.bratezo.wol.client.android.data.provider;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Gives the ORMLite DAO of an entity from the app's database helper.
 */
public class DaoProvider<T, ID> {

    private final OrmLiteSqliteOpenHelper helper;
    private final Class<T> entityClass;

    public DaoProvider(final OrmLiteSqliteOpenHelper helper, final Class<T> entityClass, final Class<ID> idClass) {
        this.helper = helper;
        this.entityClass = entityClass;
    }

    /**
     * Asks the helper anew on each call; the services here call it once in their constructors and
     * keep the DAO.
     */
    public Dao<T, ID> get() {
        try {
            return helper.getDao(entityClass);
        } catch (final SQLException e) {
            throw new IllegalStateException("No DAO for " + entityClass.getSimpleName(), e);
        }
    }
}
