package com.bratezo.wol.client.android.domain;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** Undoes the system font scale so that the text keeps its designed size. */
    public static void scaleViewTextToDefaultSize(final TextView view) {
        final float fontScale = view.getResources().getConfiguration().fontScale;
        if (fontScale > 0 && fontScale != 1f) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() / fontScale);
        }
    }
}
