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
     * Same as formatString.
     */
    public static String getString(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    /**
     * Same as getString(context, resId).
     */
    public static String getResString(Context context, int resId) {
        return getString(context, resId);
    }

    /**
     * Same as formatString.
     */
    public static String getFormattedString(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    /**
     * The number written in the resource (a string or integer resource). With inSeconds the
     * value counts seconds and is returned in milliseconds; otherwise it is returned as written.
     */
    public static long getInteger(Context context, int resId, boolean inSeconds) {
        long value = Long.parseLong(context.getResources().getString(resId).trim());
        return inSeconds ? value * 1000L : value;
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

    /**
     * Same as getDimensionPixelSize.
     */
    public static int getDimensionPixel(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    /**
     * Same as getDimensionPixelSize.
     */
    public static int getDimen(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
