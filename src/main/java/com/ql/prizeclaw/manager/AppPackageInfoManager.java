/*
 * Reads the app's label, version code and version name from the package manager through the
 * application context. It finds the current process name by matching this process's pid against
 * the list of running processes. logAppInfo joins the label and both version values into one log
 * line.
 */
package com.ql.prizeclaw.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.TLog;

import java.util.List;

/**
 * Name and version of the installed app, read from the package manager.
 */
public class AppPackageInfoManager {

    public static String getAppName() {
        Context context = AppContextIUtil.getAppContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // When the package lookup fails, the version code is 0 here and the version name is ""
        // below.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppContextIUtil.getAppContext();
        try {
            // Flags 0 asks for only the basic package fields, which already include versionCode
            // and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        // getSystemService may give null here, and then no process name can be found.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // getRunningAppProcesses may return null. In that case, or when no entry has this pid,
        // control falls through to return null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static void logAppInfo() {
        // The line has the form: app: LABEL version: NAME (CODE).
        TLog.log("app: " + getAppName() + " version: " + getVersionName() + " (" + getVersionCode() + ")");
    }
}
