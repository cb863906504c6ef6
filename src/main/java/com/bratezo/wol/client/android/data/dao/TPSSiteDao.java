/*
 * Declares storage for TPSSiteMO records: listing, bulk save-or-update, clearing, and finding or
 * deleting outdated sites by a last-modified date.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;

import java.util.Date;
import java.util.List;

public interface TPSSiteDao {

    List<TPSSiteMO> findAll();

    void saveOrUpdate(List<TPSSiteMO> tpsSites);

    void deleteAll();

    List<TPSSiteMO> getOutdatedTpsSites(Date lastModifiedDate);

    void deleteOutdatedTpsSites(Date lastModifiedDate);
}
