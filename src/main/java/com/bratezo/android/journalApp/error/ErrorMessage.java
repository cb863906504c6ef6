/*
 * An immutable pair of alert title and body text, built by the error manager from codes or
 * exceptions. Both values are stored as given, null included.
 */
package com.bratezo.android.journalApp.error;

/** Title and text of an error alert. */
public class ErrorMessage {

    private final String title;
    private final String message;

    public ErrorMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
