/*
 * Declares storage operations for LoginDetailsMO records: listing, counting, lookup by user ID,
 * lookup of a Google Play entry by product ID, saving, deleting, and listing the records tied to
 * one TPS site.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface LoginDetailsDao {
    List<LoginDetailsMO> findAll();
    long countOf();
    /**
     * Throws ElementNotFoundException when no record has the given user ID.
     */
    LoginDetailsMO findOne(String userId) throws ElementNotFoundException;
    LoginDetailsMO findGooglePlay(String productId);
    void save(LoginDetailsMO loginDetail);
    void delete(LoginDetailsMO loginDetails);
    List<LoginDetailsMO> getLoginDetailsForTpsSite(TPSSiteMO tpssiteMO);
}
