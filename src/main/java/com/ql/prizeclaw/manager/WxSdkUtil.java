/*
 * Lazily creates and registers one shared WeChat API object from the cached app id and forwards
 * incoming intents to it.
 */
package com.ql.prizeclaw.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.config.SDKConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxSdkUtil {
    private static IWXAPI api;
    private static String appId;

    public static IWXAPI getWxApi() {

        String appId = SDKConfig.getCachedWxAppId();

        // Until a non-empty cached app id exists, getWxApi returns null and handleWxIntent does
        // nothing; after creation the id is not read again.
        if (api == null && !TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(AppContextIUtil.getAppContext(), appId, true);
            api.registerApp(appId);
        }

        return api;
    }

    public static void handleWxIntent(Intent intent, IWXAPIEventHandler handler) {
        if (getWxApi() != null) {
            getWxApi().handleIntent(intent, handler);
        }
    }
}
