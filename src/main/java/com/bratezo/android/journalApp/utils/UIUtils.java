/*
 * Shows or hides the soft keyboard for one EditText, taking the InputMethodManager from that
 * view's Context on each call.
 */
package com.bratezo.android.journalApp.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class UIUtils {

    private UIUtils() {
    }

    public static void showSoftInput(final EditText editText) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        editText.requestFocus();
        inputMethodManager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(final EditText editText) {
        inputMethodManager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(final EditText editText) {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
