/*
 * Adjusts the status bar: it lets layouts extend beneath it and switches its icons to a dark style
 * for light backgrounds. The dark style is tried three ways, through the platform's
 * light-status-bar flag on API 23 and up and through two vendor-specific window extensions reached
 * by reflection, each of which returns false silently where it is missing. setSystemUiVisibility
 * replaces the decor view's whole flag set, so whichever of these methods runs last decides which
 * flags stay.
 */
package com.ql.prizeclaw.commen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 让布局延伸到状态栏区域
     */
    public static void setTransparentStatusBar(Activity activity){
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the status bar while keeping
        // insets steady when system bars change.
        if (Build.VERSION.SDK_INT >= 16) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }


    /**
     * 设置状态栏颜色模式使用 白色
     * 设置只能在api >= 23版本手机的状态栏颜色模式为：android.R.color.white
     */
    public static void setStatusBarStyle(Window window,Activity activity) {
        // On API 23 and up all three approaches run, in this order; from 16 to 22 only
        // setMeizuStatusBarDarkIcon runs.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            setLightStatusBar(window);//将状态栏改为白色
            setMiuiStatusBarDarkMode(activity, true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            setMeizuStatusBarDarkIcon(window, true);
        }
    }

    /**
     * setStatusBarStyle for a context that is the window's activity; any other context changes
     * nothing.
     */
    public static void setStatusBar(Window window, Context context) {
        if (context instanceof Activity) {
            setStatusBarStyle(window, (Activity) context);
        }
    }

    /**
     * 将状态栏改为白色时，将状态栏上的图标改为黑色。
     * 使用setSystemUiVisibility()和systemUiVisibility属性
     */
    public static void setLightStatusBar(Window window)
    {
        // This flag set omits LAYOUT_STABLE, so calling it after setTransparentStatusBar clears
        // that flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }


    /**
     * 将状态栏上的字改为黑色,Flyme API方式
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏上的字改为黑色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up on the platform LayoutParams class; where they do not
                // exist the exception is swallowed and false returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field supplies the bit, which is then set or cleared in the window's
                // own flag value; setAttributes is needed for the change to reach the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 将状态栏上的字改为黑色,MIUI API方式
     *
     * @param activity 需要设置的activity
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Reads the flag from the named class and calls the window's setExtraFlags(flags,
                // mask): (flag, flag) sets the bit, (0, flag) clears it.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                // A failed lookup returns false at once, so the platform flag step below runs only
                // after the reflective call succeeded.
                return false;
            }

            try {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏透明且黑色字体
                    } else {
                        // Clearing sets visibility to 0, which also drops LAYOUT_FULLSCREEN and
                        // any other flag on the decor view.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
