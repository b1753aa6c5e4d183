package com.ql.prizeclaw.commen.utils.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Reads strings, colours and dimensions from the resources of the given context.
 */
public class UIUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The string resource formatted with args, as String.format would.
     */
    public static String formatString(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    /**
     * Same as formatString.
     */
    public static String getFormatString(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * The dimension in pixels, as a float.
     */
    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * The dimension in whole pixels, rounded.
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
