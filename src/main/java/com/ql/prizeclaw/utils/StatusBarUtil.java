package com.ql.prizeclaw.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Same as util.StatusBarUtil, under the package some old-line screens import.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setTranslucentStatusBar(Window window, Activity activity) {
        com.ql.prizeclaw.util.StatusBarUtil.setWindowStatusBar(window, activity);
    }
}
