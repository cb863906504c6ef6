/*
 * Checked exception for feed parse failures. Its three constructors pass a message, a cause, or
 * both straight to Exception.
 */
package com.bratezo.wol.client.android.error;

/**
 * Thrown when a feed can't be parsed.
 */
public class ParseException extends Exception {

    public ParseException(final String message) {
        super(message);
    }

    public ParseException(final Throwable throwable) {
        super(throwable);
    }

    public ParseException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

}
