/*
 * Maps one table-of-contents section both to an XML element and to a database row. Parsing fills
 * only the name and the article list. The uid, sort index, import date and owning issue are set
 * afterwards through the setters, before the row is stored. The articles list is not a column, so
 * a section read back from the database starts with the field's empty list.
 */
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
 * A TOC section of an issue or of a virtual issue: entry {@code <section>} of the {@code <toc>} list.
 */
@Root(name = "section")
@DatabaseTable(tableName = "section")
public class SectionMO {

    /**
     * Primary key supplied by code, not by the feed: it has no XML mapping, so it must be set
     * before the row is created.
     */
    @DatabaseField(id = true, columnName = "uid")
    private String uid;

    @DatabaseField(columnName = "name")
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Set by code and persisted only in the sort_index column; the class has no getter for it.
     */
    @DatabaseField(columnName = "sort_index")
    private int sortIndex;

    @DatabaseField(columnName = "importing_date", dataType = DataType.DATE)
    private Date importingDate;

    @DatabaseField(columnName = "virtual_issue_id", foreign = true)
    private VirtualIssueMO virtualIssue;

    @DatabaseField(columnName = "issue_id", foreign = true)
    private IssueMO issue;

    /** The article refs of the feed (not stored with the section; ArticleMO keeps section_id). */
    @ElementList(entry = "article", inline = true, required = false)
    private List<ArticleMO> articles = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setSortIndex(final int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Date getImportingDate() {
        return importingDate;
    }

    public void setImportingDate(final Date importingDate) {
        this.importingDate = importingDate;
    }

    /**
     * Overload resolution picks the column: a VirtualIssueMO argument fills virtual_issue_id and
     * an IssueMO fills issue_id. Neither overload clears the other link.
     */
    public void setIssue(final VirtualIssueMO virtualIssue) {
        this.virtualIssue = virtualIssue;
    }

    public void setIssue(final IssueMO issue) {
        this.issue = issue;
    }

    /** Mutable. */
    public List<ArticleMO> getArticles() {
        return articles;
    }

    /**
     * Linear scan that returns at the first restricted article; an empty list gives false.
     */
    public boolean hasRestrictedArticles() {
        for (ArticleMO article : articles) {
            if (article.isRestricted()) {
                return true;
            }
        }
        return false;
    }
}
