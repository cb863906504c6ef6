/*
 * Static analytics helper whose every call writes one debug log line under the class tag.
 */
package com.bratezo.wol.client.android.data.utils;

import com.bratezo.wol.client.android.log.Logger;

/** Google Analytics helper: hits are only logged. */
public final class GANHelper {
    private static final String TAG = GANHelper.class.getSimpleName();

    private GANHelper() {
        // hidden constructor
    }

    public static void trackEvent(final String category, final String action, final String label, final long value) {
        Logger.d(TAG, "event: " + category + "/" + action + "/" + label + "/" + value);
    }

    /**
     * Delegates to trackEvent, so the logged line is identical to it.
     */
    public static void trackEventWithoutOrientation(final String category, final String action, final String label,
                                                    final long value) {
        trackEvent(category, action, label, value);
    }

    /**
     * The flag only adds a suffix, e.g. ("home", true) logs "page view: home (with orientation)".
     */
    public static void trackPageView(final String page, final boolean withOrientation) {
        Logger.d(TAG, "page view: " + page + (withOrientation ? " (with orientation)" : ""));
    }
}
