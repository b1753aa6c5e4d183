/*
 * Configures Bugly hot-fix patching and crash reporting for the given application. init first
 * clears patchApplied, then sets the Beta patch flags and installs the listener, all ahead of
 * Bugly.init. It then starts Bugly and tags the reports with channel and version. The listener
 * only logs each patch stage, except that a successful apply sets the static patchApplied flag.
 */
package com.ql.prizeclaw.app;

import android.app.Application;
import android.util.Log;

import com.ql.prizeclaw.commen.manager.VersionManager;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.imsdk.crashreport.CrashReport;

import java.util.Locale;

public class ThinkerUtil {

    private static final String logTag = "CrashReport_ThinkerUtil";
    /**
     * Only onApplySuccess sets this to true, and each init call resets it, so it reflects the
     * current process run.
     */
    public  static boolean patchApplied=false;


    public static void init(Application application){
        patchApplied =false;
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        // Patches download and apply on their own, and no restart prompt is shown to the user.
        Beta.canNotifyUserRestart = false;
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Log.e(logTag, "补丁下载地址" + patchFileUrl);
            }
            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Integer percentage with a guard for an unknown total: 512 of 2048 bytes gives
                // 25, and a total of 0 gives 0 rather than dividing by zero.
                Log.e(logTag, String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Log.e(logTag, "下载补丁成功");
            }

            @Override
            public void onDownloadFailure(String msg) {
                Log.e(logTag, "下载补丁失败");
            }

            @Override
            public void onApplySuccess(String msg) {
                Log.e(logTag, "补丁成功");
                patchApplied =true;
            }

            @Override
            public void onApplyFailure(String msg) {
                Log.e(logTag, "补丁失败");
            }

            @Override
            public void onPatchRollback() {
                Log.e(logTag, "onPatchRollback");
            }
        };
        // The third argument turns Bugly's debug mode off.
        Bugly.init(application, "YOUR_BUGLY_APP_ID", false);
        Bugly.setAppChannel(application, ChannelUtil.getChannel(application));
        CrashReport.setAppVersion(application, VersionManager.getVersionName());
    }
}
