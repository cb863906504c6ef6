package com.bratezo.android.journalApp.controller;

import android.app.Activity;

/**
 * Controller that handles the connection to the drive api.
 */
public interface DriveController {

    /**
     * Init drive controller.
     *
     * @param activity - an activity that leads to drive controller creation.
     */
    void onCreate(Activity activity);

    /**
     * Release resources allocated for this object.
     */
    void onDestroy();

    /**
     * Connect to the drive api.
     */
    void connect();

    /**
     * End communication with the drive api.
     */
    void disconnect();
}
