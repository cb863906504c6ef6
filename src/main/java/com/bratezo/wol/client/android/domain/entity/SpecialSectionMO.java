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
 * A journal's special section, identified by the server's id: entry {@code <specialSection>} of the
 * special sections feed and root of the special section articles feed.
 */
@Root(name = "specialSection")
@DatabaseTable(tableName = "special_section")
public class SpecialSectionMO {

    @DatabaseField(id = true, columnName = "uid")
    @Attribute(name = "id")
    private String uid;

    @DatabaseField(columnName = "title")
    @Attribute(name = "title", required = false)
    private String title;

    @DatabaseField(columnName = "journal_uid", foreign = true)
    private JournalMO journal;

    @DatabaseField(columnName = "importing_date", dataType = DataType.DATE)
    private Date importingDate;

    /** When the section's articles were last loaded (null: never opened). */
    @DatabaseField(columnName = "toc_importing_date", dataType = DataType.DATE)
    private Date tocImportingDate;

    /** The article refs of the articles feed (not stored here; linked through ArticleSpecialSectionDao). */
    @ElementList(entry = "article", inline = true, required = false)
    private List<ArticleMO> articles = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public JournalMO getJournal() {
        return journal;
    }

    public void setJournal(final JournalMO journal) {
        this.journal = journal;
    }

    public Date getImportingDate() {
        return importingDate;
    }

    public void setImportingDate(final Date importingDate) {
        this.importingDate = importingDate;
    }

    public Date getTocImportingDate() {
        return tocImportingDate;
    }

    public void setTocImportingDate(final Date tocImportingDate) {
        this.tocImportingDate = tocImportingDate;
    }

    public List<ArticleMO> getArticles() {
        return articles;
    }

    public void setArticles(final List<ArticleMO> articles) {
        this.articles = articles;
    }
}
