package com.bratezo.android.journalApp.error;

/** A button of an error alert; its listener (may be null) runs when the button closes the alert. */
public class ErrorButton {

    public interface OnClickListener {
        void onClick();
    }

    private final String title;
    private final OnClickListener listener;

    public ErrorButton(String title, OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public static ErrorButton withTitleAndListener(String title, OnClickListener listener) {
        return new ErrorButton(title, listener);
    }

    public String getTitle() {
        return title;
    }

    public OnClickListener getListener() {
        return listener;
    }
}
