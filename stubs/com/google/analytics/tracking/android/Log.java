// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.Log (libGoogleAnalyticsServices, not served
// by any registry here): logs through android.util.Log.
package com.google.analytics.tracking.android;

public final class Log {
    private static final String TAG = "GAV3";

    private Log() {
    }

    public static void e(final Exception e) {
        android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
