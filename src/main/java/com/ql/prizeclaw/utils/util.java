package com.ql.prizeclaw.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Window styles of some old-line screens: the same transparent status bar as
 * util.StatusBarUtil.
 */
public class util {

    private util() {
    }

    public static void applyWindowStyle(Window window, Activity activity) {
        com.ql.prizeclaw.util.StatusBarUtil.setWindowStatusBar(window, activity);
    }

    public static void applyStyle(Activity activity) {
        com.ql.prizeclaw.util.StatusBarUtil.setWindowStatusBar(activity.getWindow(), activity);
    }
}
