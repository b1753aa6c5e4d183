/*
 * Hands out shared dot bitmaps for five colour types. Each is loaded from its drawable resource
 * through the application context the first time it is asked for, then kept in a static field.
 * releaseBitmaps recycles and clears every cached bitmap, and the next getDotBitmap call reloads
 * from resources. Any bitmap a caller still holds from before the release is recycled by then and
 * must not be drawn.
 */
package com.ql.prizeclaw.catchmodule.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.catchmodule.R;

public class BitmapFactory {

    /**
     * Lazy per-colour caches, where null means not loaded yet or already released.
     */
    private static Bitmap redDotBitmap;
    private static Bitmap greenDotBitmap;
    private static Bitmap blueDotBitmap;
    private static Bitmap yellowDotBitmap;
    private static Bitmap grayDotBitmap;

    /**
     * Types 1 to 5 map to red, green, blue, yellow and gray. Any other value, such as 0 or 7,
     * returns the green bitmap and shares its cache with type 2.
     */
    public static Bitmap getDotBitmap(int type) {
        switch (type) {
            case 1:
                if (redDotBitmap == null) {
                    redDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_red_dot)).getBitmap();
                }
                return redDotBitmap;
            case 2:
                if (greenDotBitmap == null) {
                    greenDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_green_dot)).getBitmap();
                }
                return greenDotBitmap;
            case 3:
                if (blueDotBitmap == null) {
                    blueDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_blue_dot)).getBitmap();
                }
                return blueDotBitmap;
            case 4:
                if (yellowDotBitmap == null) {
                    yellowDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_yellow_dot)).getBitmap();
                }
                return yellowDotBitmap;
            case 5:
                if (grayDotBitmap == null) {
                    grayDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_gray_dot)).getBitmap();
                }
                return grayDotBitmap;
            default:
                if (greenDotBitmap == null) {
                    greenDotBitmap = ((BitmapDrawable) BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.catch_play_ic_green_dot)).getBitmap();
                }
                return greenDotBitmap;

        }
    }

    public static void releaseBitmaps() {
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
        // The fields are nulled before this, so the static references no longer keep the recycled
        // bitmaps reachable when the collection is requested.
        System.gc();
    }

    private static void recycleBitmap(Bitmap bitmap) {
        // Skips fields never loaded and bitmaps already recycled, so calling releaseBitmaps twice
        // does no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
