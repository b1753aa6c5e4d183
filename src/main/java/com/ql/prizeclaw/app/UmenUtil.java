/*
 * Sets up the Umeng SDK family in one call: core configuration with the channel name, analytics,
 * share platform keys and push registration. initUmeng stores the share API in the static shareApi
 * field and also returns it. The channel field is separate and only holds whatever setChannel last
 * stored.
 */
package com.ql.prizeclaw.app;

import android.app.Application;

import com.ql.prizeclaw.commen.constant.AppCtrolConst;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.engine.service.PushIntentService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class UmenUtil {
    public static UMShareAPI shareApi;
    public static String channel;

    public static UMShareAPI initUmeng(Application application, IUmengRegisterCallback iUmengRegisterCallback) {
        // The core SDK is initialized before the analytics, share and push calls below. Its
        // channel argument is the display name mapped from the packaged channel.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannelName(ChannelUtil.getChannel(application)), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // SDK logging follows the app's dev-mode flag.
        UMConfigure.setLogEnabled(AppCtrolConst.isDevMode);

        shareApi = UMShareAPI.get(application);
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSecret(application, "YOUR_UMENG_MESSAGE_SECRET");
        Config.DEBUG = false;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_SHARE_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
                "YOUR_SHARE_APP_SECRET",
                "https://sns.whalecloud.com/sina2/callback");

        PushAgent mPushAgent = PushAgent.getInstance(application);
        // The registration result arrives through the caller's callback. Received push messages
        // are routed to PushIntentService.
        mPushAgent.register(iUmengRegisterCallback);
        mPushAgent.setPushIntentServiceClass(PushIntentService.class);
        return shareApi;
    }


    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        UmenUtil.channel = channel;
    }
}
