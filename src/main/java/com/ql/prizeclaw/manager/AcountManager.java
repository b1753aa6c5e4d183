package com.ql.prizeclaw.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.constant.AppConst;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

/**
 * Session of the signed-in user: the ssid and IM sign saved at login in login_users, where
 * commen.manager.AcountManager (the shell's copy) keeps the ssid too, so both lines share one
 * session. The user code comes from the user info saved in users_file.
 */
public class AcountManager {
    private static final String LOGIN_FILE = "login_users";
    private static final String KEY_SSID = "ssid";

    public static String getSsid() {
        return PreferencesUtils.getPreferences(LOGIN_FILE).getString(KEY_SSID, "");
    }

    public static void saveSsid(String ssid) {
        PreferencesUtils.getPreferencesEditor(LOGIN_FILE).putString(KEY_SSID, ssid).commit();
    }

    public static void clearSsid() {
        PreferencesUtils.getPreferencesEditor(LOGIN_FILE).remove(KEY_SSID).commit();
    }

    public static void saveImSign(String imSign) {
        PreferencesUtils.getPreferencesEditor(LOGIN_FILE).putString(AppConst.userImSignKey, imSign).commit();
    }

    /**
     * Drops the ssid and the IM sign.
     */
    public static void clearLoginInfo() {
        PreferencesUtils.getPreferencesEditor(LOGIN_FILE)
                .remove(KEY_SSID)
                .remove(AppConst.userImSignKey)
                .commit();
    }

    /**
     * The user's share code, or "" when no user info is saved.
     */
    public static String getUserScode() {
        String json = PreferencesUtils.getPreferences("users_file").getString("user_info", null);
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        UserInfo_ userInfo = new Gson().fromJson(json, UserInfo_.class);
        return userInfo == null || userInfo.getScode() == null ? "" : userInfo.getScode();
    }
}
