package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A third-party society site to sign in with: {@code <tpsSite>} of the TPS feed, listing the DOIs of
 * the journals it gives access to as {@code <journal>DOI</journal>} children.
 */
@Root(name = "tpsSite")
@DatabaseTable(tableName = "tps_site")
public class TPSSiteMO {

    @DatabaseField(id = true, columnName = "uid")
    @Attribute(name = "id")
    private String uid;

    @DatabaseField(columnName = "name")
    @Attribute(name = "name", required = false)
    private String name;

    /** Sign-in URL of the site. */
    @DatabaseField(columnName = "url")
    @Attribute(name = "url", required = false)
    private String url;

    @DatabaseField(columnName = "last_modified_date", dataType = DataType.DATE)
    private Date lastModifiedDate;

    @ElementList(entry = "journal", inline = true, required = false)
    private List<String> journalDois = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public List<String> getJournalDois() {
        return journalDois;
    }
}
