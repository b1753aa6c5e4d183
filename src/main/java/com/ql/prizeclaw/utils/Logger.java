package com.ql.prizeclaw.utils;

import android.util.Log;

/**
 * Debug log of the old line.
 */
public class Logger {

    private static final String TAG = "prizeclaw";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
