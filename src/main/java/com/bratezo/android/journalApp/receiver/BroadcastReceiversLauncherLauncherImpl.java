/*
 * Schedules repeating AlarmManager broadcasts: an hourly one that fires UpdateReceiver, and a
 * ten-minute one that fires AffiliationReceiver and can be started and stopped. install() must run
 * first, because it injects the dependencies and builds the affiliation PendingIntent that the
 * start and stop methods reuse. If start or stop runs before install(), they get a null intent and
 * null dependencies.
 */
package com.bratezo.android.journalApp.receiver;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.wol.client.android.journalApp.receiver.BroadcastReceiversLauncher;

import javax.inject.Inject;

/**
 * Class to launch and stop receiver.
 */
public class BroadcastReceiversLauncherLauncherImpl extends BroadcastReceiver implements BroadcastReceiversLauncher {

    /**
     * 10 × 60 × 1,000 = 600,000 ms. This value is both the first delay and the repeat interval of
     * the affiliation alarm.
     */
    public static final long TEN_MINUTES = 10 * 60 * 1_000L;

    @Inject
    protected Application application;
    @Inject
    protected AlarmManager alarmManager;

    private PendingIntent affiliationIntent;

    /**
     * Does nothing here, because the alarms set up by this class target other receivers.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void inject(Application application, AlarmManager alarmManager) {
        this.application = application;
        this.alarmManager = alarmManager;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void install() {
        // The first hourly update comes one AlarmManager.INTERVAL_HOUR after now and then repeats
        // every hour.
        install(System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void install(long triggerAtMillis) {
        Context context = application.getApplicationContext();
        // Fills application and alarmManager from the app component, replacing anything that
        // inject(...) set earlier.
        MainApplication.get(context).getAppComponent().inject(this);
        int requestCode = 1;
        Intent affiliationIntent = new Intent(context, AffiliationReceiver.class);
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so the stored intent is
        // the only live one after each install().
        this.affiliationIntent = PendingIntent.getBroadcast(context, requestCode, affiliationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Different request codes, 1 and 0, keep the two PendingIntents apart.
        requestCode = 0;
        Intent intent = new Intent(context, UpdateReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC alarms do not wake the device; an alarm that is due while the device sleeps is
        // delivered when it next wakes.
        alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, AlarmManager.INTERVAL_HOUR, pendingIntent);

    }

    @Override
    public void startUpdateAffiliationScheduler() {
        long triggerAtMillis = System.currentTimeMillis() + TEN_MINUTES;
        // Each start reuses the intent from install(), so a second call replaces the earlier
        // schedule instead of adding another.
        alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, TEN_MINUTES, affiliationIntent);
    }

    @Override
    public void stopUpdateAffiliationScheduler() {
        alarmManager.cancel(affiliationIntent);
    }
}
