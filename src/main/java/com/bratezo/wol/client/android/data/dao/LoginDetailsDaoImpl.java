/*
 * Reads and writes LoginDetailsMO rows through an ORMLite Dao that DaoProvider builds from the
 * given helper. Most failures are absorbed: reads give an empty list, a zero count or null instead
 * of throwing. findOne is the exception, since it throws ElementNotFoundException. save calls
 * findOne to match an incoming record by user ID, so an existing row is updated rather than
 * duplicated.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginDetailsDaoImpl implements LoginDetailsDao {
    private static final String TAG = LoginDetailsDaoImpl.class.getSimpleName();

    private final OrmLiteSqliteOpenHelper helper;
    /**
     * Keyed by String, built once in the constructor and shared by every method.
     */
    private final Dao<LoginDetailsMO, String> loginDetailsDao;

    public LoginDetailsDaoImpl(final OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        loginDetailsDao = new DaoProvider<>(this.helper, LoginDetailsMO.class, String.class).get();
    }

    @Override
    public List<LoginDetailsMO> findAll() {
        List<LoginDetailsMO> list;

        try {
            list = loginDetailsDao.queryForAll();
        } catch (final SQLException e) {
            Logger.s(TAG, "findAll() failed");
            // On SQLException the caller gets a fresh, mutable, empty list rather than null, so
            // findGooglePlay can loop over the result without a check.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public long countOf() {
        // Stays 0 when counting fails, so a result of 0 can also mean the count could not be read.
        long countLoginDetails = 0;

        try {
            countLoginDetails = loginDetailsDao.countOf();
        } catch (final SQLException e) {
            Logger.s(TAG, "findAll() failed");
        }
        return countLoginDetails;
    }

    @Override
    public LoginDetailsMO findOne(final String userID) throws ElementNotFoundException {
        try {
            final QueryBuilder<LoginDetailsMO, String> queryBuilder = loginDetailsDao.queryBuilder();
            // Filters on the user_id column, not on the Dao's key.
            queryBuilder.where().eq("user_id", userID);
            final PreparedQuery<LoginDetailsMO> preparedQuery = queryBuilder.prepare();
            // queryForFirst gives the first matching row or null. Null is turned into
            // ElementNotFoundException, and an SQLException is wrapped in the same type, so
            // callers handle absence and failure alike.
            final LoginDetailsMO loginDetails = loginDetailsDao.queryForFirst(preparedQuery);
            if (loginDetails == null) {
                throw new ElementNotFoundException("Can't find loginDetails.USER_ID=" + userID);
            }
            return loginDetails;
        } catch (final SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }

    @Override
    public LoginDetailsMO findGooglePlay(final String productId) {
        // Loads every row and scans them in order, returning the first whose type is "google-play"
        // and whose product ID equals the argument. It returns null when nothing matches or when
        // loading failed.
        final List<LoginDetailsMO> loginDetails = findAll();
        for (final LoginDetailsMO mo : loginDetails) {
            if (mo.getType().equals("google-play")
                    && mo.getProductID().equals(productId)) {
                return mo;
            }
        }
        return null;
    }

    @Override
    public void save(final LoginDetailsMO loginDetail) {
        // Example: the incoming record has userID "u1" and a null uid, and a stored row for "u1"
        // has uid "X". The uid becomes "X", so the next block updates instead of creating. If the
        // lookup throws for any reason, the uid stays as the caller set it.
        if (loginDetail.getUserID() != null) {
            try {
                LoginDetailsMO stored = findOne(loginDetail.getUserID());
                loginDetail.setUid(stored.getUid());
            }catch (Exception e){
            }
        }

        try {
            // The uid alone picks update or create. create runs only when neither the caller nor
            // the lookup supplied a uid.
            if (loginDetail.getUid() != null) {
                loginDetailsDao.update(loginDetail);
            } else {
                loginDetailsDao.create(loginDetail);
            }
        } catch (final SQLException e) {
            Logger.s(TAG, "save() failed for loginDetails.doi=" + loginDetail.getUserID());
        }
    }

    @Override
    public void delete(final LoginDetailsMO loginDetail) {
        try {
            // Any SQLException is dropped, so the caller cannot tell whether the row was removed.
            loginDetailsDao.delete(loginDetail);
        } catch (final SQLException e) {
        }
    }

    @Override
    public List<LoginDetailsMO> getLoginDetailsForTpsSite(final TPSSiteMO tpsSite) {
        final QueryBuilder<LoginDetailsMO, String> loginDetailsQueryBuilder = loginDetailsDao.queryBuilder();
        try {
            // Keeps only rows whose tpssite_uid column matches the given site.
            loginDetailsQueryBuilder.where().eq("tpssite_uid", tpsSite);
            return loginDetailsQueryBuilder.query();
        } catch (final SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
        }

        // Reached only after an SQLException. Collections.emptyList is immutable, so callers must
        // not add to the result.
        return Collections.emptyList();
    }
}
