package com.bratezo.wol.client.android.exception;

/**
 * Thrown when a requested element can't be found.
 */
public class ElementNotFoundException extends Exception {

    /**
     * ElementNotFoundException exception
     * 
     * @param message information about error
     */
    public ElementNotFoundException(String message) {
        super(message);
    }

    /**
     * Wraps the given exception as the cause.
     * 
     * @param exception passing exception
     */
    public ElementNotFoundException(Exception exception) {
        // Wraps a lower-level failure. Per Throwable's rules, getMessage then returns the cause's
        // toString, or null if the cause is null.
        super(exception);
    }
}
