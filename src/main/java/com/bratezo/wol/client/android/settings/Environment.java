package com.bratezo.wol.client.android.settings;

import android.content.Context;
import android.os.Build;

/** The device environment handed to AANHelper, SettingsImpl and ResourceManagerImpl, and told in feedback e-mails. */
public class Environment {

    public Environment(final Context context) {
    }

    /** The Android version and the device. */
    public String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), " + Build.MANUFACTURER + " "
                + Build.MODEL;
    }
}
