package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.simpleframework.xml.Root;

/**
 * A virtual issue: entry {@code <vIssue>} of the virtual issue list feed and root of its TOC feed.
 */
@Root(name = "vIssue")
@DatabaseTable(tableName = "virtual_issue")
public class VirtualIssueMO extends DownloadableItemMO {

    @DatabaseField(columnName = "journal_uid", foreign = true)
    private JournalMO journal;

    /** Virtual issue zips are served at {@code vIssue.zip?doi=<doi>}. */
    @Override
    public String getUrlPrefix() {
        return "vIssue.zip?doi=";
    }

    public JournalMO getJournal() {
        return journal;
    }

    public void setJournal(final JournalMO journal) {
        this.journal = journal;
    }
}
