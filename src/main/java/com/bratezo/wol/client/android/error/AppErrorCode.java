package com.bratezo.wol.client.android.error;

/**
 * Error codes shown to the user.
 */
public enum AppErrorCode {
    UNDEFINED,
    NO_CONNECTION_AVAILABLE,
    XML_PARSE_ERROR,
    ACCESS_FORBIDDEN,
    ACCESS_FORBIDDEN_ISSUE,
    ISSUE_IS_NOT_AVAILABLE_OFFLINE
}
