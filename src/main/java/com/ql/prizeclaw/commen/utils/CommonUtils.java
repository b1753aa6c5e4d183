/*
 * Reports the screen's width and height from the resources' display metrics, and looks up the
 * status and navigation bar heights among the platform's own dimension resources.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and system bar sizes, in pixels.
 */
public class CommonUtils {

    public static int getScreenWidth(Context context) {
        // The metrics come from the context's resources, so they follow that context's current
        // configuration.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 0 when the system does not say.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        // getIdentifier answers 0 when the platform defines no dimension of that name, so the id
        // is checked before any size is read.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
