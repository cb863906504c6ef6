/*
 * Static string helper whose isEmpty treats null and the zero-length string alike; whitespace
 * counts as content.
 */
package com.bratezo.wol.client.android.domain.utils;

/**
 * String helpers.
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }
}
