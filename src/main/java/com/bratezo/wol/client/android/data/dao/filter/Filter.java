/*
 * Fluent query builder over entities of type T keyed by ID: each chaining method returns a Filter,
 * and getOrmSpecificRequest hands back the built ORMLite PreparedQuery.
 */
package com.bratezo.wol.client.android.data.dao.filter;

import com.j256.ormlite.stmt.PreparedQuery;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.sql.SQLException;

public interface Filter<T, ID> {
	Filter<T, ID> and();

	Filter<T, ID> or();

	Filter<T, ID> eq(String columnName, Object value) throws SQLException;

    Filter<T, ID> isNotNull(String columnName) throws SQLException;

    Filter<T, ID> orderBy(String columnName, boolean ascending);

	Filter<T, ID> where();

	Filter<T, ID> not();

    /**Convert to COUNT(*) query.*/
    Filter<T, ID> countOf();

	/**
	 * Can throw ElementNotFoundException instead of returning a query.
	 */
	PreparedQuery<T> getOrmSpecificRequest() throws ElementNotFoundException;
}
