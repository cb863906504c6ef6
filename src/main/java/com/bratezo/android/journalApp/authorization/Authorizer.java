/*
 * Opens the Get Access activity from any activity. inject hands it four collaborators, which it
 * keeps in fields.
 */
package com.bratezo.android.journalApp.authorization;

import android.app.Activity;
import android.content.Intent;

import com.bratezo.android.journalApp.activity.GetAccessDialogFragment;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.settings.Settings;

/** Starts the Get Access flow. */
public class Authorizer {

    private AANHelper aanHelper;
    private Settings settings;
    private ErrorManager errorManager;
    private UpdateManager updateManager;

    /**
     * Filled by this call rather than by field injection, so the fields stay null until whoever
     * builds the object calls it.
     */
    public void inject(AANHelper aanHelper, Settings settings, ErrorManager errorManager, UpdateManager updateManager) {
        this.aanHelper = aanHelper;
        this.settings = settings;
        this.errorManager = errorManager;
        this.updateManager = updateManager;
    }

    /** Opens the Get Access dialog. */
    public void requestAccess(Activity activity) {
        // Started with no extras; the dialog chooses its first screen itself.
        activity.startActivity(new Intent(activity, GetAccessDialogFragment.class));
    }
}
