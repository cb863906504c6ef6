package com.bratezo.android.journalApp.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Interface to launch activity which will return the result.
 */
public interface StartActivityForResultHelper {

    /**
     * The requestCode comes back with the result so separate launches can be told apart.
     */
    void startActivityForResult(Intent intent, int requestCode);

    Activity getActivity();
}
