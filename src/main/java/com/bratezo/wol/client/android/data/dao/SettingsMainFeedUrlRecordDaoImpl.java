/*
 * Stores SettingsMainFeedUrlRecordMO rows through an Integer-keyed ORMLite Dao from DaoProvider.
 * save replaces the whole stored set with the given list, using findAll and the private delete and
 * create helpers. Each of those helpers catches its own SQLException.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.entity.SettingsMainFeedUrlRecordMO;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SettingsMainFeedUrlRecordDaoImpl implements SettingsMainFeedUrlRecordDao {
    private static final String TAG = SettingsMainFeedUrlRecordDaoImpl.class.getSimpleName();

    private final OrmLiteSqliteOpenHelper helper;
    private final Dao<SettingsMainFeedUrlRecordMO, Integer> settingsMainFeedUrlRecordDao;

    public SettingsMainFeedUrlRecordDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        settingsMainFeedUrlRecordDao = new DaoProvider<>(this.helper, SettingsMainFeedUrlRecordMO.class, Integer.class).get();
    }

    @Override
    public List<SettingsMainFeedUrlRecordMO> findAll() {
        List<SettingsMainFeedUrlRecordMO> list;

        try {
            // On SQLException an empty mutable list is returned. save would then delete nothing
            // before inserting.
            list = settingsMainFeedUrlRecordDao.queryForAll();
        } catch (final SQLException e) {
            Logger.s(TAG, "findAll() failed");
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void save(final List<SettingsMainFeedUrlRecordMO> settingsMainFeedUrlRecords) {
        // Every stored record is deleted before any new one is created. An empty argument
        // therefore leaves the table empty.
        List<SettingsMainFeedUrlRecordMO> settingsMainFeedUrlRecordsStored = findAll();
        for (SettingsMainFeedUrlRecordMO settingsMainFeedUrlRecordStored: settingsMainFeedUrlRecordsStored)
        {
            delete(settingsMainFeedUrlRecordStored);
        }
        // Records are inserted in list order, one create call each. A failed insert does not stop
        // the rest.
        for (SettingsMainFeedUrlRecordMO settingsMainFeedUrlRecord: settingsMainFeedUrlRecords)
        {
            create(settingsMainFeedUrlRecord);
        }
    }

    /**
     * Deletes a single row and catches its SQLException, so one failure does not stop the loop in
     * save.
     */
    private void delete (final SettingsMainFeedUrlRecordMO settingsMainFeedUrlRecordMO){
        try {
            settingsMainFeedUrlRecordDao.delete(settingsMainFeedUrlRecordMO);
        } catch (final SQLException e) {
            Logger.s(TAG, "delete() failed");
        }
    }

    private void create (final SettingsMainFeedUrlRecordMO settingsMainFeedUrlRecordMO){
        try {
            settingsMainFeedUrlRecordDao.create(settingsMainFeedUrlRecordMO);
        } catch (final SQLException e) {
            Logger.s(TAG, "create() failed");
        }
    }
}
