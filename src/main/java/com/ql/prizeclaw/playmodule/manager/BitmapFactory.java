package com.ql.prizeclaw.playmodule.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.DensityUtils;

/**
 * Process-wide cache of the 16dp player dot bitmaps, one per colour. Each is built on first
 * request and kept until recycleAll.
 */
public class BitmapFactory {

    private static Bitmap redDotBitmap;
    private static Bitmap greenDotBitmap;
    private static Bitmap blueDotBitmap;
    private static Bitmap yellowDotBitmap;
    private static Bitmap grayDotBitmap;

    // 1 red, 2 green, 3 blue, 4 yellow, 5 gray; anything else falls back to green
    public static Bitmap getDotBitmap(int gamer) {
        // Each case builds its bitmap only once. The drawable must be a BitmapDrawable, and
        // ThumbnailUtils.extractThumbnail fits it into a square of 16dp converted by
        // DensityUtils.dp2px. Every caller gets the same Bitmap instance, so callers must not
        // recycle or change it.
        switch (gamer) {
            case 1:
                if (redDotBitmap == null) {
                    redDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_red_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
                }
                return redDotBitmap;
            case 2:
                if (greenDotBitmap == null) {
                    greenDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_green_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
                }
                return greenDotBitmap;
            case 3:
                if (blueDotBitmap == null) {
                    blueDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_blue_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
                }
                return blueDotBitmap;
            case 4:
                if (yellowDotBitmap == null) {
                    yellowDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_yellow_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
                }
                return yellowDotBitmap;
            case 5:
                if (grayDotBitmap == null) {
                    grayDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_gray_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
                }
                return grayDotBitmap;
        }

        // The fallback shares greenDotBitmap with case 2, so either path builds it and both return
        // the same instance.
        if (greenDotBitmap == null) {
            greenDotBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) AppContextIUtil.getAppContext().getResources().getDrawable(R.drawable.play_ic_green_dot)).getBitmap(), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F), DensityUtils.dp2px(AppContextIUtil.getAppContext(), 16.0F));
        }
        return greenDotBitmap;
    }

    /**
     * Recycles every cached bitmap and clears the fields, so the next getDotBitmap builds fresh
     * ones. A view still holding an old one has a recycled bitmap, which throws when drawn, so
     * call this only after those views are gone.
     */
    public static void recycleAll() {
        recycleBitmap(redDotBitmap);
        recycleBitmap(greenDotBitmap);
        recycleBitmap(blueDotBitmap);
        recycleBitmap(yellowDotBitmap);
        recycleBitmap(grayDotBitmap);
        redDotBitmap = null;
        greenDotBitmap = null;
        blueDotBitmap = null;
        yellowDotBitmap = null;
        grayDotBitmap = null;
        System.gc();
    }

    /**
     * Skips null and already recycled bitmaps, so recycleAll may run more than once.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
