/*
 * Article record shared by several feeds. Simple XML fills it from the attributes and elements of
 * an article element, and ORMLite stores the same object in the article table. Fields without XML
 * annotations are set by callers after parsing: the journal and section links and the earlyView,
 * accepted, favorite, reference, searchResult and local flags. They record where the article came
 * from and its local state. The restricted value lives in BaseMO, and the overriding accessors
 * here only add its XML mapping.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * An article (ref): {@code <article>} in TOCs, early view, accepted, ref and info feeds.
 */
@Root(name = "article")
@DatabaseTable(tableName = "article")
public class ArticleMO extends BaseMO {

    /**
     * Foreign field: ORMLite stores only the journal's id in journal_uid. A loaded article
     * therefore holds a JournalMO with just its id set until that journal is refreshed.
     */
    @DatabaseField(columnName = "journal_uid", foreign = true)
    private JournalMO journal;

    /**
     * Works like journal: only the section's id is written to section_id.
     */
    @DatabaseField(columnName = "section_id", foreign = true)
    private SectionMO section;

    /**
     * Each origin flag is its own column with no XML mapping, so an article can be early view and
     * favorite at once. All of them default to false.
     */
    @DatabaseField(columnName = "is_early_view", dataType = DataType.BOOLEAN)
    private boolean earlyView;

    @DatabaseField(columnName = "is_accepted", dataType = DataType.BOOLEAN)
    private boolean accepted;

    @DatabaseField(columnName = "favorite", dataType = DataType.BOOLEAN)
    private boolean favorite;

    @DatabaseField(columnName = "is_reference", dataType = DataType.BOOLEAN)
    private boolean reference;

    @DatabaseField(columnName = "is_search_result", dataType = DataType.BOOLEAN)
    private boolean searchResult;

    /** The article zip is downloaded and unpacked. */
    @DatabaseField(columnName = "is_local", dataType = DataType.BOOLEAN)
    private boolean local;

    /**
     * Parsed into a Date and stored as DATE. firstOnlineDate below stays raw text and has only a
     * setter.
     */
    @DatabaseField(columnName = "publication_date", dataType = DataType.DATE)
    @Attribute(name = "publicationDate", required = false)
    private Date publicationDate;

    @DatabaseField(columnName = "first_online_date")
    @Attribute(name = "firstOnlineDate", required = false)
    private String firstOnlineDate;

    /**
     * A missing openAccess attribute leaves the primitive default false.
     */
    @DatabaseField(columnName = "open_access", dataType = DataType.BOOLEAN)
    @Attribute(name = "openAccess", required = false)
    private boolean openAccess;

    /**
     * Up to three heading levels group the article in a TOC. Any of them may be null when the
     * attribute is absent.
     */
    @DatabaseField(columnName = "toc_heading1")
    @Attribute(name = "tocHeading1", required = false)
    private String tocHeading1;

    @DatabaseField(columnName = "toc_heading2")
    @Attribute(name = "tocHeading2", required = false)
    private String tocHeading2;

    @DatabaseField(columnName = "toc_heading3")
    @Attribute(name = "tocHeading3", required = false)
    private String tocHeading3;

    /**
     * Has no setter, so it comes only from parsing or from a stored row.
     */
    @DatabaseField(columnName = "pdf_url")
    @Attribute(name = "pdf", required = false)
    private String pdfUrl;

    /**
     * Kept as the feed's text, not as a number, so callers show it as given.
     */
    @DatabaseField(columnName = "pdf_size_mb")
    @Attribute(name = "pdfSizeMb", required = false)
    private String pdfSizeMb;

    /**
     * Like the other data = true elements below, this may carry CDATA. The text is kept exactly as
     * the feed sends it.
     */
    @DatabaseField(columnName = "summary")
    @Element(name = "summary", required = false, data = true)
    private String summary;

    @DatabaseField(columnName = "full_text_abstract")
    @Element(name = "abstract", required = false, data = true)
    private String fullTextAbstract;

    /**
     * Authors arrive as one preformatted string, not as a structured list.
     */
    @DatabaseField(columnName = "simple_author_list")
    @Element(name = "authors", required = false, data = true)
    private String simpleAuthorList;

    @DatabaseField(columnName = "keywords")
    @Element(name = "keywords", required = false, data = true)
    private String keywords;

    /** Only in the article info feed; not stored. */
    @ElementList(name = "figures", entry = "figure", required = false)
    private List<FigureMO> figures;

    /** Only in the article info feed; not stored. */
    @ElementList(name = "supportingInfos", entry = "supportingInfo", required = false)
    private List<SupportingInfoMO> supportingInfos;

    // BaseMO's restricted column, mapped to the XML attribute "restricted" here
    @Override
    @Attribute(name = "restricted", required = false)
    public boolean isRestricted() {
        return super.isRestricted();
    }

    /**
     * Simple XML maps a property through its methods only when the getter and setter carry the
     * same attribute name. Removing either annotation breaks the restricted mapping.
     */
    @Override
    @Attribute(name = "restricted", required = false)
    public void setRestricted(final boolean restricted) {
        super.setRestricted(restricted);
    }

    /**
     * Null until a caller sets it. It must be set before saving, or journal_uid stays empty.
     */
    public JournalMO getJournal() {
        return journal;
    }

    public void setJournal(final JournalMO journal) {
        this.journal = journal;
    }

    public SectionMO getSection() {
        return section;
    }

    public void setSection(final SectionMO section) {
        this.section = section;
    }

    public boolean isEarlyView() {
        return earlyView;
    }

    public void setEarlyView(final boolean earlyView) {
        this.earlyView = earlyView;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(final boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isReference() {
        return reference;
    }

    public void setReference(final boolean reference) {
        this.reference = reference;
    }

    public boolean isSearchResult() {
        return searchResult;
    }

    public void setSearchResult(final boolean searchResult) {
        this.searchResult = searchResult;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(final boolean local) {
        this.local = local;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(final Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setFirstOnlineDate(final String firstOnlineDate) {
        this.firstOnlineDate = firstOnlineDate;
    }

    public boolean isOpenAccess() {
        return openAccess;
    }

    public void setOpenAccess(final boolean openAccess) {
        this.openAccess = openAccess;
    }

    public String getTocHeading1() {
        return tocHeading1;
    }

    public void setTocHeading1(final String tocHeading1) {
        this.tocHeading1 = tocHeading1;
    }

    public String getTocHeading2() {
        return tocHeading2;
    }

    public void setTocHeading2(final String tocHeading2) {
        this.tocHeading2 = tocHeading2;
    }

    public String getTocHeading3() {
        return tocHeading3;
    }

    public void setTocHeading3(final String tocHeading3) {
        this.tocHeading3 = tocHeading3;
    }

    /**
     * A blank URL counts as absent: null, "" and "   " all give false. Check this before using
     * getPdfUrl.
     */
    public boolean hasPdf() {
        return pdfUrl != null && pdfUrl.trim().length() > 0;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPdfSizeMb() {
        return pdfSizeMb;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public String getFullTextAbstract() {
        return fullTextAbstract;
    }

    public void setFullTextAbstract(final String fullTextAbstract) {
        this.fullTextAbstract = fullTextAbstract;
    }

    public String getSimpleAuthorList() {
        return simpleAuthorList;
    }

    public void setSimpleAuthorList(final String simpleAuthorList) {
        this.simpleAuthorList = simpleAuthorList;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    /**
     * Null, not an empty list, when the feed had no figures element. It is also null for any
     * article loaded from the database.
     */
    public List<FigureMO> getFigures() {
        return figures;
    }

    /**
     * Null under the same conditions as getFigures.
     */
    public List<SupportingInfoMO> getSupportingInfos() {
        return supportingInfos;
    }
}
