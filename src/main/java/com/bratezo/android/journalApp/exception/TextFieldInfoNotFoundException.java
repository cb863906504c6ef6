/*
 * An unchecked exception that carries only a caller-supplied detail message.
 */
package com.bratezo.android.journalApp.exception;

public class TextFieldInfoNotFoundException extends RuntimeException {
    public TextFieldInfoNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
