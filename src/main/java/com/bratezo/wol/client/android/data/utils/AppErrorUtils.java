/*
 * Maps a thrown error to an AppErrorCode, falling back to UNDEFINED for anything it does not
 * recognise.
 */
package com.bratezo.wol.client.android.data.utils;

import com.bratezo.wol.client.android.error.AccessForbiddenException;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.error.ConnectionException;
import com.bratezo.wol.client.android.error.ParseException;

public final class AppErrorUtils {

    private AppErrorUtils() {
        // hidden constructor
    }

    /**
     * Return {@link AppErrorCode} based on provided {@link Throwable}
     *
     * @param error provided error
     * @return {@link AppErrorCode}
     */
    public static AppErrorCode getAppErrorCode(Throwable error) {
        // UNDEFINED is kept for any other throwable; a null error throws NullPointerException at
        // getClass().
        AppErrorCode errorCode = AppErrorCode.UNDEFINED;

        // Exact class match: a subclass of AccessForbiddenException or ParseException falls
        // through to later checks and, unless it is also a ConnectionException, ends as UNDEFINED.
        if (error.getClass() == AccessForbiddenException.class) {
            errorCode = AppErrorCode.ACCESS_FORBIDDEN;
        } else if (error.getClass() == ParseException.class) {
            errorCode = AppErrorCode.XML_PARSE_ERROR;
        } else if (error instanceof ConnectionException) {
            errorCode = AppErrorCode.NO_CONNECTION_AVAILABLE;
        }

        return errorCode;
    }

}
