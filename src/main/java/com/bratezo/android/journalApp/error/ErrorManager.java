package com.bratezo.android.journalApp.error;

import android.app.Activity;

import com.bratezo.wol.client.android.error.AppErrorCode;

/**
 * The app uses a common UI for error alerts. The {@link ErrorManager} gathers
 * the information, formats the {@link ErrorMessage}, and presents the alert
 * to display it to the user.
 */
public interface ErrorManager
{
	/**
	 * Alert using an existing ErrorMessage
	 * @param activity
	 * @param errorMessage
	 * @param buttons
	 */
	public void alertWithErrorMessage(Activity activity, ErrorMessage errorMessage, ErrorButton... buttons);
	
	/**
	 * Alert using a {@link AppErrorCode}.
	 * @param activity
	 * @param appErrorCode
	 * @param buttons
	 */
	public void alertWithErrorCode(Activity activity, AppErrorCode appErrorCode, ErrorButton... buttons);
	/**
	 * Alert using a {@link Throwable}.
	 * @param activity
	 * @param throwable
	 * @param buttons
	 */
	public void alertWithException(Activity activity, Throwable throwable, ErrorButton... buttons);
	/**
	 * Builds an {@link ErrorMessage} from a {@link AppErrorCode}
	 * @param activity
	 * @param appErrorCode
	 * @return ErrorMessage
	 */
	public ErrorMessage getErrorMessageForErrorCode(Activity activity, AppErrorCode appErrorCode);
	/**
	 *  Closes the error alert.
	 */
	public void close();
}
