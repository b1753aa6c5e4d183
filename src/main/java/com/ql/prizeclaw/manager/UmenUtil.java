/*
 * Sets up the Umeng SDKs at startup and holds the shared state they produce: the share API
 * instance and the push device token. initUmeng must run with the Application before the other
 * helpers. pushToken stays empty until the push registration callback succeeds, which can happen
 * after initUmeng returns. The other methods forward activity results, profile sign-in, process
 * exit and share release to the SDK, and one checks whether a given package is installed.
 */
package com.ql.prizeclaw.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.config.SDKConfig;
import com.ql.prizeclaw.service.PushIntentService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class UmenUtil {
    public static UMShareAPI shareApi;
    public static String pushToken = "";

    public static UMShareAPI initUmeng(Application context) {
        // The channel string is mapped from the install channel through ChannelManager.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", ChannelManager.getUmengChannel(ChannelManager.getChannel(context)), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // SDK logging follows EnvConfig.useStableEnv.
        UMConfigure.setLogEnabled(EnvConfig.useStableEnv);
        shareApi = UMShareAPI.get(context);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSecret(context, "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setWeixin(SDKConfig.getWxAppId(), SDKConfig.getSdkAppKey());
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.e("OkHttp: LOGTAG", "push_Token = => " + deviceToken);
                setPushToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure only a log line is written; the token keeps its previous value, the
                // empty string if registration never succeeded.
                TLog.log("push_Token: " + s);
            }
        });

        // Push messages are delivered to PushIntentService.
        mPushAgent.setPushIntentServiceClass(PushIntentService.class);
        return shareApi;
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static void setPushToken(String pushToken) {
        UmenUtil.pushToken = pushToken;
    }

    public static void profileSignIn(String uid, String token) {
        MobclickAgent.onProfileSignIn(uid, token);
    }

    public static void onShareActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(act).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when the main screen finishes: the analytics session is saved before the process ends.
     */
    public static void onAppExit(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void releaseShare(Activity act) {
        UMShareAPI.get(act).release();
    }

    /**
     * 判断qq是否已安装
     */
    public static boolean isQqInstalled(Context context) {
        // Scans every installed package for an exact name match; returns false when the list is
        // null or no entry matches.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
