package com.bratezo.wol.client.android.log;

/**
 * Logger is a custom implementation of android.util.Log class.
 * Strongly recommended to use it instead of android.util.Log,
 * minSdkVersion validation is not required.
 * All methods are currently no-ops.
 *
 */
public final class Logger {

    /**
     * Hidden constructor.
     */
    private Logger() {
    }

    /** Send an INFO log message.
     * @param tag The tag for identify class where the log message was called.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
    }

    /** Send a DEBUG log message.
     *
     * @param tag The tag for identify class where the log message was called.
     * @param message The message you would like logged.
     */
    public static void d(String tag, String message) {
    }

    /** Send an DEBUG log message and log the exception.
     * @param tag The tag for identifying class where the log message was called.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
    }

    /** Send an ERROR log message and log the exception.
     * @param tag The tag for identify class where the log message was called.
     * @param throwable An exception to log
     */
    public static void s(String tag, Throwable throwable) {
    }

    /** Send an ERROR log message.
     * @param tag The tag for identify class where the log message was called.
     * @param message The message you would like logged.
     */
    public static void s(String tag, String message) {
    }

    /** Send an ERROR log message and log the exception.
     * @param tag The tag for identifying class where the log message was called.
     * @param message The message you would like logged.
     * @param throwable An exception to log
     */
    public static void s(String tag, String message, Throwable throwable) {
    }

    /**
     * Send a VERBOSE log message.
     * @param tag The tag for identify class where the log message was called.
     * @param msg The message you would like logged.
     */
    public static void v(String tag, String msg) {
    }

    /**
     * Send a WARN log message.
     * @param tag The tag for identify class where the log message was called.
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg) {
    }

}
