/*
 * Declares storage for main-feed URL settings records: reading them all and replacing them with a
 * new list.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.entity.SettingsMainFeedUrlRecordMO;

import java.util.List;

public interface SettingsMainFeedUrlRecordDao {
    List<SettingsMainFeedUrlRecordMO> findAll();
    void save(final List<SettingsMainFeedUrlRecordMO> settingsMainFeedUrlRecords);
}
