/*
 * Persists SubscriptionMO rows through an Integer-keyed ORMLite Dao from DaoProvider.
 * Subscriptions are identified by a uid that save always lowercases, both when it looks the record
 * up through findOne and when it writes it. Reads return an empty list on failure, while findOne
 * throws ElementNotFoundException.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionDaoImpl implements SubscriptionDao {
    private static final String TAG = SubscriptionDaoImpl.class.getSimpleName();

    private final OrmLiteSqliteOpenHelper helper;
    private final Dao<SubscriptionMO, Integer> subscriptionDao;

    public SubscriptionDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        subscriptionDao = new DaoProvider<>(this.helper, SubscriptionMO.class, Integer.class).get();
    }

    @Override
    public List<SubscriptionMO> findAll() {
        List<SubscriptionMO> list;

        try {
            list = subscriptionDao.queryForAll();
        } catch (final SQLException e) {
            Logger.s(TAG, "findAll() failed");
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void save(final List<SubscriptionMO> subscriptions) {
        // Each element goes through the single-record save, with its own lookup and
        // create-or-update. An empty list does nothing.
        for (SubscriptionMO subscription: subscriptions)
        {
            save(subscription);
        }
    }

    @Override
    public SubscriptionMO findOne(final String uId) throws ElementNotFoundException {

        try {
            final QueryBuilder<SubscriptionMO, Integer> queryBuilder = subscriptionDao.queryBuilder();
            // Matches the uid column exactly. Rows written by save hold lowercase uids, so a
            // mixed-case argument finds nothing.
            queryBuilder.where().eq("uid", uId);
            final PreparedQuery<SubscriptionMO> preparedQuery = queryBuilder.prepare();
            final SubscriptionMO subscription = subscriptionDao.queryForFirst(preparedQuery);
            if (subscription == null) {
                throw new ElementNotFoundException("Can't find subscription = " + uId);
            }
            return subscription;
        } catch (final SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public void save(final SubscriptionMO subscription) {
        SubscriptionMO subscriptionStored = null;
        try{
            // The lookup uses the lowercased uid, so "ABC" and "abc" reach the same row. A
            // not-found result leaves subscriptionStored null, which selects create below.
            subscriptionStored = findOne(subscription.getUid().toLowerCase());
        } catch (final ElementNotFoundException e){
        }

        try {
            // Lowercases the caller's own object before writing, so the stored uid has the same
            // form the lookup uses.
            subscription.setUid(subscription.getUid().toLowerCase());
            if (subscriptionStored != null) {
                subscriptionDao.update(subscription);
            } else {
                subscriptionDao.create(subscription);
            }
        } catch (final SQLException e) {
            Logger.s(TAG, "save() failed for subscription = " + subscription.getUid());
        }
    }

    @Override
    public void delete(final SubscriptionMO subscription){
        try {
            // An SQLException here is caught, so the caller is not told whether the row was
            // removed.
            subscriptionDao.delete(subscription);
        } catch (final SQLException e) {
            Logger.s(TAG, "delete() failed");
        }
    }
}
