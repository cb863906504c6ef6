package com.bratezo.android.journalApp.utils;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Joins path parts with the file separator. */
    public static String joinPath(final String... parts) {
        return TextUtils.join(File.separator, parts);
    }
}
