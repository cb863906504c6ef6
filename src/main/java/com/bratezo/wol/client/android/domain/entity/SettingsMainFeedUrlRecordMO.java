/*
 * Row type holding one saved feed server URL. The database assigns the integer key on insert, so
 * callers supply only the URL.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored main feed (content server) URL of the settings.
 */
@DatabaseTable(tableName = "settings_main_feed_url_record")
public class SettingsMainFeedUrlRecordMO {

    /**
     * Null in objects built by the public constructor until the generated-id insert fills it.
     */
    @DatabaseField(generatedId = true, columnName = "uid")
    private Integer uid;

    @DatabaseField(columnName = "url")
    private String url;

    SettingsMainFeedUrlRecordMO() {
        // for ORMLite
    }

    public SettingsMainFeedUrlRecordMO(final String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
