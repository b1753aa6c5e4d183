package com.ql.prizeclaw.commen.utils;

import android.util.Log;

/**
 * App log. Messages without a tag go under TAG; error() and e() always print, every other level
 * only while enabled is true.
 */
public class TLog {

    public static final String TAG = "TLog";

    public static boolean enabled = true;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Same as log(tag, msg).
     */
    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void print(String msg) {
        if (enabled) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    /**
     * Marks a state change worth keeping in the log (connect, disconnect, parse failure).
     */
    public static void record(String msg) {
        if (enabled) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }
}
