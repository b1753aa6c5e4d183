/*
 * Every public method ends in setWindowStatusBar, which makes the status bar transparent, lets
 * content extend beneath it and, from API 23, asks for dark icons; the others differ only in name
 * and in where the window comes from.
 */
package com.ql.prizeclaw.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles of the old line's screens. Every screen draws under a transparent status
 * bar with dark icons; the names are the ones the screens call.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setWindowStatusBar(Window window, Activity activity) {
        // Cleared first because while the translucent flag is set, the system ignores the status
        // bar colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the status bar, and LAYOUT_STABLE keeps the
        // reported insets fixed when bars show or hide, so a screen must pad its own top.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This flag exists only from API 23; below that, the icons keep the system's default
            // colour.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * One-argument forms take the activity's own window, and two-argument forms use the window
     * passed in.
     */
    public static void setStatusBar(Activity activity) {
        setWindowStatusBar(activity.getWindow(), activity);
    }

    public static void setStatusBar(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void applyWindow(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void applyWithToolbar(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void applyWithoutToolbar(Activity activity) {
        setWindowStatusBar(activity.getWindow(), activity);
    }

    public static void setTranslucent(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void init(Activity activity) {
        setWindowStatusBar(activity.getWindow(), activity);
    }

    public static void init(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void setStatusBarColor(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void initStatusBar(Activity activity) {
        setWindowStatusBar(activity.getWindow(), activity);
    }

    public static void initWindowStatusBar(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }

    public static void setStatusBarStyle(Window window, Activity activity) {
        setWindowStatusBar(window, activity);
    }
}
