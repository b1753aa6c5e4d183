/*
 * Decides whether a named process is in the foreground by scanning the running-process list from
 * ActivityManager, logging each entry's importance and name as it goes.
 */
package com.ql.prizeclaw.commen.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStatusUtil {
    /**
     * 判断进程前后台 true前台 false后台
     */
    public static boolean isProcessForeground(Context context, String pacage){
        ActivityManager activtyManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activtyManager.getRunningAppProcesses();
        if (procInfos.size()==0) { return false ; }
        for (ActivityManager.RunningAppProcessInfo mProcInfo : procInfos ) {
            TLog.log(Integer.toString(mProcInfo.importance));
            TLog.log(mProcInfo.processName);
            // Both tests must hold: the name must equal the argument exactly and the importance
            // must be IMPORTANCE_FOREGROUND, so a visible but not foreground process yields false.
            if ( mProcInfo.importance == ActivityManager. RunningAppProcessInfo.IMPORTANCE_FOREGROUND && mProcInfo.processName.equals(pacage) ) {
                return true ;
            }
        }
        return false;
    }

}
