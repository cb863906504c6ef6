/*
 * Shows and hides one non-cancelable ProgressDialog for a fragment, built lazily and dropped on
 * hide.
 */
package com.bratezo.android.journalApp.progress;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/** A blocking progress dialog over the host fragment's activity. */
public class ProgressHandler {

    private final Fragment host;
    private ProgressDialog dialog;

    public ProgressHandler(final Fragment host) {
        this.host = host;
    }

    public void showProgress(final String text) {
        // A second show while one is up only changes its message.
        if (dialog == null) {
            dialog = new ProgressDialog(host.getActivity());
            dialog.setCancelable(false);
        }
        dialog.setMessage(text);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropped so that the next show builds a dialog for whatever activity the fragment has
            // then.
            dialog = null;
        }
    }
}
