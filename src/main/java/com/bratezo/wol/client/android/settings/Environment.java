package com.bratezo.wol.client.android.settings;

import android.content.Context;

/** The device environment handed to AANHelper, SettingsImpl and ResourceManagerImpl; none of them reads it yet. */
public class Environment {

    public Environment(final Context context) {
    }
}
