package com.bratezo.wol.client.android.error;

/**
 * Thrown when no connection detected. 
 */
public class ConnectionException extends Exception {

    /**
     * Keeps the lower-level failure as the cause so callers can inspect it.
     */
    public ConnectionException(final Throwable throwable) {
        super(throwable);
    }

}
