/*
 * Builds the app-wide dependency graph once and keeps a flag for whether MainActivity is on
 * screen. onCreate creates the module, builds the component from it and then hands that component
 * back to the module. Only then does it install the custom broadcast receiver and start the push
 * library's Autopilot. Other classes reach the graph through get(context).getAppComponent().
 */
package com.bratezo.android.journalApp;

import android.app.Application;
import android.content.Context;

import com.bratezo.android.journalApp.di.components.DaggerJasAppComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.di.modules.JasAppModule;
import com.urbanairship.Autopilot;

public class MainApplication extends Application {

    /**
     * Volatile so a read on any thread sees the last value written from the activity's lifecycle
     * callbacks, with no locking.
     */
    private static volatile boolean sMainActivityVisible;

    private JasAppComponent mAppComponent;

    /**
     * Works only while this class is the app's application class; for any other Application the
     * cast fails.
     */
    public static MainApplication get(final Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    public static boolean isMainActivityVisible() {
        return sMainActivityVisible;
    }

    /** MainActivity reports here whether it is on screen (onResume / onPause). */
    public static void setMainActivityVisible(final boolean visible) {
        sMainActivityVisible = visible;
    }

    public JasAppComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JasAppModule module = new JasAppModule(this);
        mAppComponent = DaggerJasAppComponent.builder().jasAppModule(module).build();
        // The module receives the component only after build(), because the component cannot exist
        // before its module. Whatever the module provides that needs the component must not be
        // used before this line.
        module.setJasAppComponent(mAppComponent);
        // Installed only after the graph is complete, because the receiver itself comes out of the
        // component.
        mAppComponent.getCustomBroadcastReceiver().install();
        Autopilot.automaticTakeOff(this);
    }
}
