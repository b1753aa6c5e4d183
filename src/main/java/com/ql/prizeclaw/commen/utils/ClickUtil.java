/*
 * Throttles clicks with one static timestamp shared by every caller: a call within 1000 ms of the
 * last accepted click counts as fast.
 */
package com.ql.prizeclaw.commen.utils;

public class ClickUtil {
    private static long lastClickTime;
    private static final int clickInterval = 1000;

    /**
     * 是否快速点击 过快一秒
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks leave the timestamp alone, so calls at t, t+600 and t+1100 ms return
        // false, true, false.
        if (time - lastClickTime <= clickInterval) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Same as isFastClick.
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
