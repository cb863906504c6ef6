/*
 * ORMLite record of one stored sign-in, keyed by a generated uid. The type column decides which
 * other columns apply: data, productID or the tpsSite link. Each field has a get/set pair except
 * tpsSite, which has only a setter.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored sign-in: type "wol" (data: JSON {"organisations":[{"name","validTo"}]}), "google-play" (productID)
 * or a third-party society site login (tpsSite).
 */
@DatabaseTable(tableName = "login_details")
public class LoginDetailsMO {

    /**
     * Integer rather than int, so an unsaved record has a null uid and ORMLite generates one on
     * insert. setUid lets a caller point the object at an existing row.
     */
    @DatabaseField(generatedId = true, columnName = "uid")
    private Integer uid;

    @DatabaseField(columnName = "user_id")
    private String userID;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "product_id")
    private String productID;

    /**
     * Holds the JSON text as a raw string; parsing it is left to callers.
     */
    @DatabaseField(columnName = "data")
    private String data;

    /**
     * Foreign column: only the site's id is written to tpssite_uid. This class offers no getter
     * for it.
     */
    @DatabaseField(columnName = "tpssite_uid", foreign = true)
    private TPSSiteMO tpsSite;

    public Integer getUid() {
        return uid;
    }

    public void setUid(final Integer uid) {
        this.uid = uid;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(final String userID) {
        this.userID = userID;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(final String productID) {
        this.productID = productID;
    }

    public String getData() {
        return data;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setTpsSite(final TPSSiteMO tpsSite) {
        this.tpsSite = tpsSite;
    }
}
