/*
 * Supplies the WeChat app id and secret: a pair the server sent and the app cached wins field by
 * field, and the built-in constants fill any field that is missing, empty or unreadable. The
 * fallback works on each field alone, so a cache holding only an appid gives that id together with
 * the built-in secret.
 */
package com.ql.prizeclaw.config;

import android.text.TextUtils;

import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;

import org.json.JSONObject;

/**
 * Keys of the third-party SDKs. The WeChat pair may be replaced by the one the server sends,
 * cached as JSON ({"appid":..,"app_secret":..}) under config_wx_conf in config_global_file.
 */
public class SDKConfig {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_SHARE_APP_SECRET";

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    public static String getSdkAppKey() {
        return WX_APP_SECRET;
    }

    public static String getCachedWxAppId() {
        String appId = readCachedWxConf("appid");
        return TextUtils.isEmpty(appId) ? getWxAppId() : appId;
    }

    public static String getCachedWxAppSecret() {
        String secret = readCachedWxConf("app_secret");
        return TextUtils.isEmpty(secret) ? getSdkAppKey() : secret;
    }

    /**
     * Rereads and parses the preference on every call. It returns null when nothing is stored,
     * when the JSON does not parse, or when the named field is absent, and callers then use the
     * built-in value.
     */
    private static String readCachedWxConf(String name) {
        String json = PreferencesUtils.getPreferences("config_global_file").getString("config_wx_conf", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json).optString(name, null);
        } catch (Exception e) {
            return null;
        }
    }
}
