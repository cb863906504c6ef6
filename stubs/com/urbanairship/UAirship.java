// Stand-in for Urban Airship 8.x's UAirship (SDK not served by any registry here): the shared instance made by
// Autopilot.automaticTakeOff. The channel id is made locally (no Airship server), kept in preferences, and announced
// to the app's AirshipReceiver with a CHANNEL_UPDATED broadcast.
package com.urbanairship;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.urbanairship.push.PushManager;

import java.util.UUID;

public class UAirship {
    private static final String PREFS = "com.urbanairship";
    private static final String KEY_CHANNEL_ID = "channel_id";

    private static UAirship sharedAirship;
    private static Context applicationContext;

    private final PushManager pushManager;

    private UAirship(final PushManager pushManager) {
        this.pushManager = pushManager;
    }

    static synchronized void takeOff(final Context context, final Autopilot autopilot) {
        if (sharedAirship != null) {
            return;
        }
        applicationContext = context.getApplicationContext();
        autopilot.createAirshipConfigOptions(applicationContext);
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString(KEY_CHANNEL_ID, null);
        boolean created = channelId == null;
        if (created) {
            channelId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CHANNEL_ID, channelId).apply();
        }
        sharedAirship = new UAirship(new PushManager(channelId));
        autopilot.onAirshipReady(sharedAirship);
        applicationContext.sendBroadcast(new Intent(AirshipReceiver.ACTION_CHANNEL_UPDATED)
                .setPackage(applicationContext.getPackageName())
                .putExtra(AirshipReceiver.EXTRA_CHANNEL_ID, channelId)
                .putExtra(AirshipReceiver.EXTRA_CHANNEL_CREATED, created));
    }

    public static synchronized UAirship shared() {
        return sharedAirship;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
