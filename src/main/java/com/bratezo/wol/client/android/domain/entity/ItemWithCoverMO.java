/*
 * Adds four cover fields to the base model. Each field is stored in its own column and is also
 * bound from an XML attribute, where the XML names are camel case, the columns use snake case, and
 * coverUrl is read from the attribute named "cover". All four are optional in XML, so a missing
 * attribute leaves the field null or false.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import org.simpleframework.xml.Attribute;

/**
 *  Data model object which has cover.
 */
public abstract class ItemWithCoverMO extends BaseMO {

    public static final String COVER_LMD = "cover_lmd";
    public static final String COVER_LOCAL = "cover_local";
    public static final String COVER_NTR = "cover_ntr";
    public static final String COVER_URL = "cover_url";

    @DatabaseField(columnName = COVER_LMD, dataType = DataType.DATE)
    @Attribute(name = "coverLmd", required = false)
    private Date coverLmd;

    @DatabaseField(columnName = COVER_LOCAL)
    @Attribute(name = "coverLocal", required = false)
    private String coverLocal;

    @DatabaseField(columnName = COVER_NTR, dataType = DataType.BOOLEAN)
    @Attribute(name = "coverNtr", required = false)
    private boolean coverNtr;

    /**
     * Read from the XML attribute "cover", not "coverUrl"; unlike the other three cover fields it
     * is protected, so subclasses can use it directly.
     */
    @DatabaseField(columnName = COVER_URL)
    @Attribute(name = "cover", required = false)
    protected String coverUrl;

    /**
     * The date field's accessors are spelled getCoverLMD and setCoverLMD, unlike the field name
     * coverLmd.
     */
    public Date getCoverLMD() {
        return coverLmd;
    }

    public void setCoverLMD(Date coverLmd) {
        this.coverLmd = coverLmd;
    }

    public String getCoverLocal() {
        return coverLocal;
    }

    public void setCoverLocal(String coverLocal) {
        this.coverLocal = coverLocal;
    }

    public boolean isCoverNtr() {
        return coverNtr;
    }

    public void setCoverNtr(boolean coverNtr) {
        this.coverNtr = coverNtr;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
