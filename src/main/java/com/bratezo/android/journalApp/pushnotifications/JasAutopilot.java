/*
 * Airship Autopilot hook that keeps the default config options and, once the Airship instance is
 * ready, turns on user notifications. It then installs a JasNotificationFactory built from the
 * application context and logs the push channel id.
 */
package com.bratezo.android.journalApp.pushnotifications;

import android.content.Context;
import android.support.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.bratezo.wol.client.android.log.Logger;

public class JasAutopilot extends Autopilot {

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        // Defers entirely to the Autopilot default, so options come from its usual configuration
        // source.
        return super.createAirshipConfigOptions(context);
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        airship.getPushManager().setUserNotificationsEnabled(true);

        // The factory gets the application context from UAirship rather than an activity context.
        JasNotificationFactory notificationFactory = new JasNotificationFactory(UAirship.getApplicationContext());

        airship.getPushManager().setNotificationFactory(notificationFactory);

        Logger.d("JasAutopilot", "onAirshipReady(): ChannelId = " + airship.getPushManager().getChannelId());

    }

}
