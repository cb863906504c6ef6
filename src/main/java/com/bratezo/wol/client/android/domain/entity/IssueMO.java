/*
 * Issue entity shared by the XML feed parser and the ORMLite issue table: attributes of issue fill
 * the fields, while the owning journal is a foreign key set only through setJournal.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A journal issue: entry {@code <issue>} of the issue list feed and root of the issue TOC feed.
 */
@Root(name = "issue")
@DatabaseTable(tableName = "issue")
public class IssueMO extends DownloadableItemMO {

    /**
     * Not bound to XML, so a parsed issue has no journal until one is set; stored as the journal's
     * key in journal_uid.
     */
    @DatabaseField(columnName = "journal_uid", foreign = true)
    private JournalMO journal;

    /**
     * Optional attribute: when absent the int stays 0.
     */
    @DatabaseField(columnName = "cover_year")
    @Attribute(name = "coverYear", required = false)
    private int coverYear;

    @DatabaseField(columnName = "issue_position")
    @Attribute(name = "issuePosition", required = false)
    private int issuePosition;

    /**
     * Stored as a DATE column; null when the feed omits the attribute.
     */
    @DatabaseField(columnName = "publication_date", dataType = DataType.DATE)
    @Attribute(name = "publicationDate", required = false)
    private Date publicationDate;

    @DatabaseField(columnName = "volume")
    @Attribute(name = "volume", required = false)
    private String volume;

    /**
     * Read from the issue attribute, not issueNumber.
     */
    @DatabaseField(columnName = "issue_number")
    @Attribute(name = "issue", required = false)
    private String issueNumber;

    /** Display date of the cover, e.g. "March 2019". */
    @DatabaseField(columnName = "cover_date")
    @Attribute(name = "coverDate", required = false)
    private String coverDate;

    /** Issue zips are served at {@code issue.zip?doi=<doi>}. */
    @Override
    public String getUrlPrefix() {
        return "issue.zip?doi=";
    }

    public JournalMO getJournal() {
        return journal;
    }

    public void setJournal(final JournalMO journal) {
        this.journal = journal;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }
}
