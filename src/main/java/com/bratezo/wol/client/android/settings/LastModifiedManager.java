/*
 * Wraps the ORMLite DAO of LastModifiedMO, fetched from the helper on every call. Each
 * SQLException is turned into a log entry, so callers see null or a silent no-op instead of an
 * exception.
 */
package com.bratezo.wol.client.android.settings;

import com.bratezo.wol.client.android.log.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/** Stores the Last-Modified value per URL for If-Modified-Since requests (table of {@link LastModifiedMO}). */
public class LastModifiedManager {
    private static final String TAG = LastModifiedManager.class.getSimpleName();

    private final OrmLiteSqliteOpenHelper helper;

    public LastModifiedManager(final OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
    }

    /** @return the stored Last-Modified value of the URL, or null */
    public String getLastModified(final String url) {
        try {
            // Looks the URL up as the primary key. A missing row and a database error both yield
            // null, and callers cannot tell them apart.
            LastModifiedMO record = dao().queryForId(url);
            return record != null ? record.lastModified : null;
        } catch (SQLException e) {
            Logger.s(TAG, "getLastModified() failed for " + url, e);
            return null;
        }
    }

    public void saveLastModified(final String url, final String lastModified) {
        try {
            // Inserts a row for a new URL or overwrites the stored value for a known one.
            dao().createOrUpdate(new LastModifiedMO(url, lastModified));
        } catch (SQLException e) {
            Logger.s(TAG, "saveLastModified() failed for " + url, e);
        }
    }

    public void clearAll() {
        try {
            // A delete builder with no where clause removes every row, so afterwards no URL has a
            // stored value.
            dao().deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.s(TAG, "clearAll() failed", e);
        }
    }

    private Dao<LastModifiedMO, String> dao() throws SQLException {
        return helper.getDao(LastModifiedMO.class);
    }
}
