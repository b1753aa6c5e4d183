/*
 * Handles user accounts. Registration, login and user lookups go to the Api service through
 * Api.subscribe and answer through the caller's Observer. The logged-in user and the user profile
 * are each kept as Gson JSON in their own preferences file. Saving writes with commit, reading
 * returns null when nothing is stored, and clearing removes only that store's key, so the login
 * record and the profile can be cleared independently.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import io.reactivex.Observer;

public class UserModelImpl implements IUserModel {

    @Override
    public void registerUser(int type, int platform, String uid, String username, String nick, String secret,
                             String invite_code, String headimgurl, String sex, String source_user_id, String fatherid, Observer callback) {
        // The arguments go to register in the order they are declared, with no checks here.
        Api.subscribe(Api.getService().register(type, platform, uid, username, nick,
                secret, invite_code, headimgurl, sex, source_user_id, fatherid), callback);
    }

    @Override
    public void registerUserExtended(int type, int platform, String uid, String username, String nick, String secret,
                                     String invite_code, String headimgurl, String sex, String source_user_id, String fatherid,
                                     String spare_type, String prefix_mobile, Observer callback) {
        // Forwards the same way as registerUser, with spare_type and prefix_mobile appended at the
        // end.
        Api.subscribe(Api.getService().registerExtended(type, platform, uid, username, nick, secret, invite_code,
                headimgurl, sex, source_user_id, fatherid, spare_type, prefix_mobile), callback);
    }

    @Override
    public void login(String username, String password, Observer callback) {
        // The username and password are passed to the login service call as given.
        Api.subscribe(Api.getService().login(username, password), callback);
    }

    @Override
    public void fetchUserById(String id, Observer callback) {
        Api.subscribe(Api.getService().getUserById(id), callback);
    }

    @Override
    public void fetchUserInfo(Observer callback) {
        Api.subscribe(Api.getService().getUserInfo(), callback);
    }

    @Override
    public void saveLoginUser(LoginUserInfo userInfo) {
        // A null userInfo is ignored, which leaves any login saved earlier untouched.
        if (userInfo != null) {
            SharedPreferences.Editor editor = PreferencesUtils.getEditor("login_users");
            Gson gson = new Gson();
            String json = gson.toJson(userInfo);
            editor.putString("logininfo", json);
            // commit writes synchronously, so a getLoginUser call right after sees the new value.
            editor.commit();
        }
    }

    @Override
    public LoginUserInfo getLoginUser() {
        SharedPreferences prefs = PreferencesUtils.getPreferences("login_users");
        String json = prefs.getString("logininfo", null);
        // A missing key gives null and an empty string is treated the same way, so both return
        // null instead of being parsed.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, LoginUserInfo.class);
        }
        return null;
    }

    @Override
    public void clearLoginUser() {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("login_users");
        editor.remove("logininfo").commit();
    }

    @Override
    public void updateUserState(int avatar, int nick, Observer callback) {

    }

    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            // Uses the users file and the userinfo key, separate from the login record in
            // login_users.
            SharedPreferences.Editor editor = PreferencesUtils.getEditor("users");
            Gson gson = new Gson();
            String json = gson.toJson(userInfo);
            editor.putString("userinfo", json);
            editor.commit();
        }
    }

    @Override
    public UserInfoBean getUserInfo() {
        SharedPreferences prefs = PreferencesUtils.getPreferences("users");
        String json = prefs.getString("userinfo", null);
        // Follows the same null rules as getLoginUser, so no saved text means null.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, UserInfoBean.class);
        }
        return null;
    }

    @Override
    public void clearUserInfo() {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("users");
        // Removes only userinfo, so the login record survives clearUserInfo.
        editor.remove("userinfo").commit();
    }
}
