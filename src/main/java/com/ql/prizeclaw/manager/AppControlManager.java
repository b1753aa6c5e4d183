package com.ql.prizeclaw.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.constant.AppConst;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.AppConfig;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.im.ImManager;

/**
 * Server addresses and app-wide switches.
 * <p>
 * The API base URL is the setting api_base_url (AppConst.apiBaseUrlKey) in config_vsersion_file,
 * with DEFAULT_API_URL when none is stored; the websocket domain is websocket_domain in the same
 * file, empty (no websocket) when none is stored. setUrls stores the domains the server hands out
 * (version config, or the websocket's domain-change message). A value without a scheme is a bare
 * domain: http://domain/ for the API, wss://domain/ws/chatsocket for the websocket.
 */
public class AppControlManager {
    private static final String URL_FILE = "config_vsersion_file";
    private static final String DEFAULT_API_URL = "http://api.example/";
    private static final String WEBSOCKET_PATH = "/ws/chatsocket";

    public static String getBaseApiUrl() {
        String url = PreferencesUtils.getPreferences(URL_FILE).getString(AppConst.apiBaseUrlKey, null);
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_API_URL;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        // Retrofit needs the base URL to end in "/"; callers append paths directly.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return getBaseApiUrl();
    }

    /**
     * Base URL of the version check, the same server as the API.
     */
    public static String getApiUrl() {
        return getBaseApiUrl();
    }

    /**
     * Empty when no websocket domain is known yet; callers then skip connecting.
     */
    public static String getWebsocketUrl() {
        String domain = PreferencesUtils.getPreferences(URL_FILE).getString(AppConst.websocketDomainKey, "");
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        return domain.contains("://") ? domain : "wss://" + domain + WEBSOCKET_PATH;
    }

    /**
     * The Origin sent with the websocket handshake: http://host[:port] of the websocket.
     */
    public static String getWebsocketHost() {
        String url = getWebsocketUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        return "http://" + (slash < 0 ? rest : rest.substring(0, slash));
    }

    public static String getHuopinUrl() {
        return getBaseApiUrl() + "page/huopin";
    }

    /**
     * Stores the API and websocket domains; an empty value leaves the stored one unchanged.
     */
    public static void setUrls(String apiDomain, String websocketDomain) {
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor(URL_FILE);
        if (!TextUtils.isEmpty(apiDomain)) {
            editor.putString(AppConst.apiBaseUrlKey, apiDomain);
        }
        if (!TextUtils.isEmpty(websocketDomain)) {
            editor.putString(AppConst.websocketDomainKey, websocketDomain);
        }
        editor.commit();
    }

    /**
     * Stores the domains, rebuilds the API client on the new base URL and reconnects the
     * websocket.
     */
    public static void setUrlsAndReconnect(String apiDomain, String websocketDomain) {
        setUrls(apiDomain, websocketDomain);
        Api.setBaseApiMode(EnvConfig.useTestEnv);
        ImManager.getInstance().disconnectWs();
        ImManager.getInstance().connect();
    }

    public static String getPackageName() {
        return AppContextIUtil.getAppContext().getPackageName();
    }

    /**
     * Review (audit) mode, saved as check_mode in setting_file from the version config.
     */
    public static boolean isCheckMode() {
        return PreferencesUtils.getPreferences("setting_file").getBoolean(AppConst.checkModeKey, false);
    }

    public static int getChannelId() {
        try {
            return Integer.parseInt(ChannelManager.getChannel(AppContextIUtil.getAppContext()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Store channels; inside packages (channel 0 or 10) are not.
     */
    public static boolean isNormalChannel() {
        return !"inside_package".equals(ChannelUtil.getChannelName(ChannelManager.getChannel(AppContextIUtil.getAppContext())));
    }

    /**
     * Review mode is only taken on store channels.
     */
    public static boolean isReviewModeAllowed() {
        return isNormalChannel();
    }

    /**
     * Full HTTP logging, in debug mode only.
     */
    public static boolean isHttpLoggingEnabled() {
        return AppConfig.debugMode;
    }

    public static boolean isCrashHandlerEnabled() {
        return !AppConfig.debugMode;
    }

    public static boolean isTestUser() {
        return AppConfig.testUser;
    }

    /**
     * SVIP (kgold) state of the signed-in user, saved as user_is_svip_kgold in users_file.
     */
    public static boolean isSvip() {
        return PreferencesUtils.getPreferences("users_file").getInt(AppConst.userIsSvipKgoldKey, 0) == 1;
    }

    public static void setSvipState(int state) {
        PreferencesUtils.getPreferencesEditor("users_file").putInt(AppConst.userIsSvipKgoldKey, state).commit();
    }

    public static void setIsKgold(int isKgold) {
        setSvipState(isKgold);
    }

    public static boolean isWithdrawOpen() {
        return isSvip();
    }

    public static boolean isShowCash() {
        return isSvip();
    }

    /**
     * Login way chosen in the dev settings (IntentUtil.defaultRechargeType, stored as
     * dev_open_login_way): 1 auth code, 2 password, 3 WeChat.
     */
    public static boolean isAuthCodeLoginFirst() {
        return IntentUtil.defaultRechargeType == 1;
    }

    public static boolean isCodeLoginEnabled() {
        return IntentUtil.defaultRechargeType != 3;
    }

    /**
     * Version line parts shown in the settings: environment flags as 0/1.
     */
    public static int getStableEnvFlag() {
        return EnvConfig.useStableEnv ? 1 : 0;
    }

    public static int getTestEnvFlag() {
        return EnvConfig.useTestEnv ? 1 : 0;
    }

    public static int getCheckModeFlag() {
        return isCheckMode() ? 1 : 0;
    }
}
