/*
 * Keeps TPS site rows, keyed by a String id, in one ORMLite DAO. Saving writes each site with
 * createOrUpdate. Reading and deleting outdated sites share one rule: a last_modified_date before
 * the given date, or none at all. Failures are logged and give an empty list or no change.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TPSSiteDaoImpl implements TPSSiteDao {
    private static final String TAG = TPSSiteDaoImpl.class.getSimpleName();

    private static final String LAST_MODIFIED_DATE = "last_modified_date";

    private final Dao<TPSSiteMO, String> tpsSiteDao;

    public TPSSiteDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        tpsSiteDao = new DaoProvider<>(helper, TPSSiteMO.class, String.class).get();
    }

    @Override
    public List<TPSSiteMO> findAll() {
        try {
            return tpsSiteDao.queryForAll();
        } catch (SQLException e) {
            Logger.s(TAG, "findAll() failed");
            return new ArrayList<>();
        }
    }

    @Override
    public void saveOrUpdate(final List<TPSSiteMO> tpsSites) {
        // Each site has its own try, so a failing row is logged and the rest are still written.
        for (TPSSiteMO tpsSite : tpsSites) {
            try {
                tpsSiteDao.createOrUpdate(tpsSite);
            } catch (SQLException e) {
                Logger.s(TAG, "saveOrUpdate() failed for tpsSite.uid=" + tpsSite.getUid(), e);
            }
        }
    }

    @Override
    public void deleteAll() {
        try {
            // With no where clause, the DeleteBuilder removes every row.
            tpsSiteDao.deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.s(TAG, "deleteAll() failed", e);
        }
    }

    /** The sites stored before the given date (not in the last feed). */
    @Override
    public List<TPSSiteMO> getOutdatedTpsSites(final Date lastModifiedDate) {
        try {
            // lt is strict: with a cutoff of 10:00, a site stamped 09:59 or never stamped is
            // outdated, and one stamped 10:00 is kept. deleteOutdatedTpsSites applies the same
            // condition, so with the same date it removes the rows this returns.
            return tpsSiteDao.queryBuilder().where()
                .lt(LAST_MODIFIED_DATE, lastModifiedDate).or().isNull(LAST_MODIFIED_DATE).query();
        } catch (SQLException e) {
            Logger.s(TAG, "getOutdatedTpsSites() failed", e);
            return new ArrayList<>();
        }
    }

    @Override
    public void deleteOutdatedTpsSites(final Date lastModifiedDate) {
        try {
            final DeleteBuilder<TPSSiteMO, String> delete = tpsSiteDao.deleteBuilder();
            delete.where().lt(LAST_MODIFIED_DATE, lastModifiedDate).or().isNull(LAST_MODIFIED_DATE);
            delete.delete();
        } catch (SQLException e) {
            Logger.s(TAG, "deleteOutdatedTpsSites() failed", e);
        }
    }
}
