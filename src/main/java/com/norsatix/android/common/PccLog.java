/*
 * Static logging front end over android.util.Log, with one process-wide level threshold and one
 * default tag. Each level's three-argument method does the work, and the shorter overloads pass
 * null for the tag or the throwable. A call is written only when the threshold is at or below that
 * call's level. A null tag is replaced by the default tag, and a given throwable's stack trace is
 * appended on a new line.
 */
package com.norsatix.android.common;

import android.util.Log;

public final class PccLog {
    private static String defaultTag = "PccLog";

    public static enum LogLevel {VERBOSE, DEBUG, INFO, WARNING, ERROR}

    /**
     * Starts at ERROR, so only error calls are written until setLogLevel lowers it; for example,
     * WARNING lets warning and error calls through.
     */
    private static LogLevel logLevel = LogLevel.ERROR;
    private static final String NEW_LINE = "\n";

    public static void debug(String msg) {
        debug(null, msg, null);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable e) {
        // compareTo follows declaration order, so debug output passes only when the threshold is
        // VERBOSE or DEBUG.
        if (logLevel.compareTo(LogLevel.DEBUG) <= 0)
            Log.d(tag != null ? tag : defaultTag, msg + (e != null ? NEW_LINE + android.util.Log.getStackTraceString(e) : ""));
    }

    public static void debug(String msg, Throwable e) {
        debug(null, msg, e);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        if (logLevel.compareTo(LogLevel.ERROR) <= 0) {
            Log.e(tag != null ? tag : defaultTag, msg + (e != null ? NEW_LINE + android.util.Log.getStackTraceString(e) : ""));
        }
    }

    public static void error(String msg, Throwable e) {
        error(null, msg, e);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable e) {
        if (logLevel.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag != null ? tag : defaultTag, msg + (e != null ? NEW_LINE + android.util.Log.getStackTraceString(e) : ""));
        }
    }

    public static void info(String msg, Throwable e) {
        info(null, msg, e);
    }

    public static void warning(String tag, String msg) {
        warning(tag, msg, null);
    }

    public static void warning(String tag, String msg, Throwable e) {
        if (logLevel.compareTo(LogLevel.WARNING) <= 0) {
            Log.w(tag != null ? tag : defaultTag, msg + (e != null ? NEW_LINE + android.util.Log.getStackTraceString(e) : ""));
        }
    }

    public static void warning(String msg, Throwable e) {
        warning(null, msg, e);
    }

    public static void setDefaultTag(String defaultTag) {
        PccLog.defaultTag = defaultTag;
    }

    /**
     * The level must not be null, because every logging call invokes compareTo on it.
     */
    public static void setLogLevel(LogLevel level) {
        PccLog.logLevel = level;
    }


}
