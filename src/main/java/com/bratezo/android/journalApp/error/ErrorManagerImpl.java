/*
 * Shows error alerts for an activity. All three alert methods end in alertWithErrorMessage, which
 * posts to the UI thread, closes the alert still shown, and shows the new one. The open dialog is
 * kept in a field so close() and button clicks can clear it, which keeps at most one alert from
 * this instance on screen. Error codes map to string resources with a fallback for undefined
 * errors. Exceptions use their localized message.
 */
package com.bratezo.android.journalApp.error;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bratezo.android.journalApp.R;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import javax.inject.Inject;

/** Shows error alerts as AlertDialogs: the message's title and text, and up to three buttons (OK when none). */
public class ErrorManagerImpl implements ErrorManager {

    private final Theme mTheme;
    @Inject
    protected AANHelper aanHelper;
    /**
     * The dialog currently shown, or null. It is set when an alert is shown and cleared by close()
     * and by any of its buttons.
     */
    private AlertDialog dialog;

    @Inject
    public ErrorManagerImpl(Theme mTheme) {
        this.mTheme = mTheme;
    }

    public void inject(AANHelper aanHelper) {
        this.aanHelper = aanHelper;
    }

    @Override
    public void alertWithErrorMessage(final Activity activity, final ErrorMessage errorMessage, final ErrorButton... buttons) {
        // Dialogs must be built on the UI thread, and callers may be on any thread.
        activity.runOnUiThread(() -> {
            close();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(errorMessage.getTitle())
                    .setMessage(errorMessage.getMessage())
                    .setCancelable(false);
            // The null check covers an explicit null array; with no buttons, a plain OK closes the
            // alert with no callback. Buttons go in order to positive, negative and neutral, and
            // any beyond the third are dropped. For example, Retry and Cancel become positive
            // Retry and negative Cancel.
            if (buttons == null || buttons.length == 0) {
                builder.setPositiveButton(android.R.string.ok, null);
            } else {
                builder.setPositiveButton(buttons[0].getTitle(), listener(buttons[0]));
                if (buttons.length > 1) {
                    builder.setNegativeButton(buttons[1].getTitle(), listener(buttons[1]));
                }
                if (buttons.length > 2) {
                    builder.setNeutralButton(buttons[2].getTitle(), listener(buttons[2]));
                }
            }
            // The alert is not cancelable, so back and outside taps leave it open; only a button
            // or close() removes it.
            dialog = builder.show();
        });
    }

    /**
     * The stored dialog is cleared before the listener runs, so a close() that follows, including
     * one from a new alert the listener shows, does not dismiss the dialog the click is already
     * closing.
     */
    private DialogInterface.OnClickListener listener(final ErrorButton button) {
        return (d, which) -> {
            dialog = null;
            if (button.getListener() != null) {
                button.getListener().onClick();
            }
        };
    }

    @Override
    public void alertWithErrorCode(Activity activity, AppErrorCode appErrorCode, ErrorButton... buttons) {
        alertWithErrorMessage(activity, getErrorMessageForErrorCode(activity, appErrorCode), buttons);
    }

    @Override
    public void alertWithException(Activity activity, Throwable throwable, ErrorButton... buttons) {
        // getLocalizedMessage may be null, for example for an exception built without a message.
        // In that case the undefined-error text is shown under the usual error_title.
        String message = throwable.getLocalizedMessage();
        alertWithErrorMessage(activity, new ErrorMessage(activity.getString(R.string.error_title),
                message != null ? message : activity.getString(R.string.error_undefined)), buttons);
    }

    @Override
    public ErrorMessage getErrorMessageForErrorCode(Activity activity, AppErrorCode appErrorCode) {
        int message;
        // For example, ACCESS_FORBIDDEN_ISSUE gives error_access_forbidden_issue, and any code not
        // listed gives error_undefined. A null code throws NullPointerException at the switch.
        switch (appErrorCode) {
            case NO_CONNECTION_AVAILABLE:
                message = R.string.error_no_connection_available;
                break;
            case XML_PARSE_ERROR:
                message = R.string.error_xml_parse;
                break;
            case ACCESS_FORBIDDEN:
                message = R.string.error_access_forbidden;
                break;
            case ACCESS_FORBIDDEN_ISSUE:
                message = R.string.error_access_forbidden_issue;
                break;
            case ISSUE_IS_NOT_AVAILABLE_OFFLINE:
                message = R.string.error_issue_is_not_available_offline;
                break;
            default:
                message = R.string.error_undefined;
        }
        return new ErrorMessage(activity.getString(R.string.error_title), activity.getString(message));
    }

    @Override
    public void close() {
        // Does nothing when no alert is open. Clearing the field stops a second call from
        // dismissing the same dialog again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
