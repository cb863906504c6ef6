/*
 * Hands out a Filter for an entity class, keyed by Integer ids.
 */
package com.bratezo.wol.client.android.data.dao.filter;

public interface FilterFactory {
    <T> Filter<T, Integer> getFor(Class<T> tClass);
}
