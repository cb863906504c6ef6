// Stand-in for Urban Airship 8.x's Autopilot (SDK not served by any registry here). automaticTakeOff(Context) takes off
// with the Autopilot subclass named by the manifest's <meta-data android:name="com.urbanairship.autopilot"
// android:value="full.class.Name"/>; the app's start (and every push delivery) calls it.
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Autopilot {
    private static final String TAG = Autopilot.class.getSimpleName();
    public static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(final Context context) {
        if (UAirship.shared() != null) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_META_DATA);
            if (name == null) {
                Log.e(TAG, "automaticTakeOff(): no " + AUTOPILOT_META_DATA + " meta-data in the manifest");
                return;
            }
            UAirship.takeOff(context, (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            Log.e(TAG, "automaticTakeOff(): failed", e);
        }
    }

    public AirshipConfigOptions createAirshipConfigOptions(final Context context) {
        return new AirshipConfigOptions();
    }

    public void onAirshipReady(final UAirship airship) {
    }
}
