package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Link between a journal and a third-party society site that gives access to it.
 */
@DatabaseTable(tableName = "journal_tps_site")
public class JournalTpsSiteMO {

    @DatabaseField(generatedId = true, columnName = "uid")
    private Integer uid;

    /** Holds the journal's uid. */
    @DatabaseField(columnName = "journal_id", foreign = true)
    private JournalMO journal;

    @DatabaseField(columnName = "tpssite_id", foreign = true)
    private TPSSiteMO tpsSite;

    JournalTpsSiteMO() {
        // for ORMLite
    }

    public JournalTpsSiteMO(final JournalMO journal, final TPSSiteMO tpsSite) {
        this.journal = journal;
        this.tpsSite = tpsSite;
    }
}
