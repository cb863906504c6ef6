/*
 * Answers whether the device has an active network that is connected, for callers holding any
 * Context.
 */
package com.bratezo.wol.client.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetUtils {

    private NetUtils() {
        // hidden constructor
    }

    /** @return true when the active network is connected */
    public static boolean isOnline(final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives null here, so the result is false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
