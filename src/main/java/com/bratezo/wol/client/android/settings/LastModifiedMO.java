/*
 * One row per URL, keyed by the URL itself, holding the Last-Modified header text as received. The
 * fields are package-private so LastModifiedManager reads them directly.
 */
package com.bratezo.wol.client.android.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** The Last-Modified header last received for a URL. */
@DatabaseTable(tableName = "last_modified")
public class LastModifiedMO {

    @DatabaseField(id = true, columnName = "url")
    String url;

    @DatabaseField(columnName = "last_modified")
    String lastModified;

    LastModifiedMO() {
        // for ORMLite
    }

    /**
     * Used with createOrUpdate, where the url key decides whether an existing row is replaced.
     */
    LastModifiedMO(final String url, final String lastModified) {
        this.url = url;
        this.lastModified = lastModified;
    }
}
