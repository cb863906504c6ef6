/*
 * Static checks on the context's configuration, plus a connectivity check handed to NetUtils.
 */
package com.bratezo.android.journalApp.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.bratezo.wol.client.android.utils.NetUtils;

/** Device form factor (screen size class: large/xlarge = tablet, large = 7 inch), orientation and connectivity. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    private static int screenSize(final Context context) {
        // The mask keeps only the size class of screenLayout, whose values rise from small to
        // xlarge.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static boolean isTablet(final Context context) {
        // Large and xlarge both count, so an xlarge screen is a tablet, while isTablet7Inch is
        // false for it.
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhone(final Context context) {
        return !isTablet(context);
    }

    public static boolean isTablet7Inch(final Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(final Context context) {
        // An undefined orientation makes both isLandscape and isPortrait false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isInternetConnectionAvailable(final Context context) {
        return NetUtils.isOnline(context);
    }
}
