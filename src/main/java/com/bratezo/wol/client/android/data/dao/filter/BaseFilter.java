/*
 * Builds one ORMLite query step by step through chained calls that each return this. where() must
 * come first, because and, or, eq, isNotNull and not all use the Where it stores; before it the
 * field is null and they throw NullPointerException. orderBy and countOf act on the query builder
 * itself. getOrmSpecificRequest prepares the finished query and reports a SQLException as
 * ElementNotFoundException.
 */
package com.bratezo.wol.client.android.data.dao.filter;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.sql.SQLException;

/**
 * A {@link Filter} over an ORMLite query builder.
 */
public class BaseFilter<T, ID> implements Filter<T, ID> {

    private final QueryBuilder<T, ID> queryBuilder;
    private Where<T, ID> where;

    public BaseFilter(final Dao<T, ID> dao) {
        queryBuilder = dao.queryBuilder();
    }

    @Override
    public Filter<T, ID> and() {
        where.and();
        return this;
    }

    @Override
    public Filter<T, ID> or() {
        where.or();
        return this;
    }

    @Override
    public Filter<T, ID> eq(final String columnName, final Object value) throws SQLException {
        where.eq(columnName, value);
        return this;
    }

    @Override
    public Filter<T, ID> isNotNull(final String columnName) throws SQLException {
        where.isNotNull(columnName);
        return this;
    }

    @Override
    public Filter<T, ID> orderBy(final String columnName, final boolean ascending) {
        queryBuilder.orderBy(columnName, ascending);
        return this;
    }

    @Override
    public Filter<T, ID> where() {
        where = queryBuilder.where();
        return this;
    }

    @Override
    public Filter<T, ID> not() {
        where.not();
        return this;
    }

    @Override
    public Filter<T, ID> countOf() {
        // Sets the builder to select a count, so the prepared query gives the number of matching
        // rows rather than entities.
        queryBuilder.setCountOf(true);
        return this;
    }

    @Override
    public PreparedQuery<T> getOrmSpecificRequest() throws ElementNotFoundException {
        try {
            return queryBuilder.prepare();
        } catch (final SQLException e) {
            throw new ElementNotFoundException(e);
        }
    }
}
