package com.ql.prizeclaw.manager;

import android.content.Context;

/**
 * Crash reporting and hot fixes. This build has no crash-report service to send to, so init and
 * release do nothing and no hot fix is ever applied.
 */
public class BuglyUtil {
    public static boolean hasHotfix = false;
    public static boolean hotfixApplied = false;

    public static void init(Context context) {
    }

    public static void release() {
    }
}
