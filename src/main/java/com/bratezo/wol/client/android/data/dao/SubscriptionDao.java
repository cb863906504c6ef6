/*
 * Declares storage for SubscriptionMO records: listing, lookup by uid, saving one or many, and
 * deleting.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface SubscriptionDao {

    List<SubscriptionMO> findAll();
    void save(final List<SubscriptionMO> subscriptions);
    /**
     * Throws ElementNotFoundException when no subscription has the given uid.
     */
    SubscriptionMO findOne(final String uId) throws ElementNotFoundException;
    void save(SubscriptionMO subscription);
    void delete(SubscriptionMO subscription);

}
