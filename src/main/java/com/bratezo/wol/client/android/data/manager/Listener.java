package com.bratezo.wol.client.android.data.manager;

import java.util.Map;

/**
 * Defines common callback methods that report the outcome of an operation.
 *
 * @param <T> the type of object for event to imply
 */
public interface Listener<T> {
    /**
     * The logic to execute when operation completes successfully.
     */
    void onComplete(T t, Object... parameters) throws Exception;

    /**
     * The logic to execute when operation does not complete successfully.
     */
    void onError(Exception e, Map<String, String> headers);

    /**
     * The logic to execute when the resource was reported as not modified.
     */
    void onNotModified(Map<String, String> headers);
}
