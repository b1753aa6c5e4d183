/*
 * Combines user-related HTTP requests with local storage of two JSON records. The network methods
 * forward to Api.getService() and deliver results through the Observer via Api.subscribe. Login
 * data is kept as Gson JSON under "logininfo" in the "login_users" file, and the profile under
 * "userinfo" in the "users" file. Each save, get and remove method touches only its own file.
 */
package com.ql.prizeclaw.model.Impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.UserModel;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.Observer;

/**
 * 用户数据接口实现
 */

public class UserModelImpl implements UserModel {

    @Override
    public void updateUserInfo(int user_type, int sex, String name, String head, String birthday, String province, String city,
                               String sign_text, String privacy_text, String is_native, String user_id, Observer listener) {
        // Passes all eleven values to the service in the order they are declared here.
        Api.subscribe(Api.getService().requestUpdateUserInfo(user_type,sex,name,head,birthday,province,city,sign_text,privacy_text,is_native,user_id),listener);
    }

    @Override
    public void loadUserByPhone(String is_native, Observer listener) {
        Api.subscribe(Api.getService().requestUserByPhone(is_native),listener);
    }

    @Override
    public void loadUserInfo(Observer listener) {
        Api.subscribe(Api.getService().requestUserInfo(),listener);
    }

    @Override
    public void loadUserPage(int page_count, int page_index, Observer listener) {
        Api.subscribe(Api.getService().requestUserPage(page_count,page_index),listener);
    }

    @Override
    public void saveLoginUser(LoginUserInfo userInfo) {
        // A null argument is ignored; the stored record is not cleared.
        if (null != userInfo) {
            SharedPreferences.Editor editor = PreferencesUtils.getEditor("login_users");
            editor.putString("logininfo", new Gson().toJson(userInfo));
            editor.commit();
        }
    }

    @Override
    public LoginUserInfo getLoginUser() {
        LoginUserInfo userinfo = null;
        SharedPreferences pref = PreferencesUtils.getPreferences("login_users");
        String userinfo_string_json = pref.getString("logininfo",null);
        // Missing or empty JSON yields null, so callers must handle the logged-out case. A stored
        // record is decoded into a new LoginUserInfo.
        if(!TextUtils.isEmpty(userinfo_string_json)){
            userinfo = new Gson().fromJson(userinfo_string_json,LoginUserInfo.class);
        }
        return userinfo;
    }

    @Override
    public void clearLoginUser() {
        // Removes only the login record; the profile under "users" stays until logout.
        PreferencesUtils.getEditor("login_users").remove("logininfo").commit();
    }

    @Override
    public void saveUserInfo(UserInfo_ userInfo_) {
        if(null != userInfo_){
            SharedPreferences.Editor editor = PreferencesUtils.getEditor("users");
            editor.putString("userinfo", new Gson().toJson(userInfo_));
            editor.commit();
        }
    }

    @Override
    public UserInfo_ getUserInfo() {
        UserInfo_ userInfo_ = null;
        SharedPreferences pref = PreferencesUtils.getPreferences("users");
        String userinfo_string_json = pref.getString("userinfo", null);
        // Same rule as getLoginUser: no stored JSON gives null.
        if (!TextUtils.isEmpty(userinfo_string_json)) {
            userInfo_ = new Gson().fromJson(userinfo_string_json, UserInfo_.class);
        }
        return userInfo_;
    }

    @Override
    public void logout() {
        // Clears only the profile record; the login record in "login_users" is left for
        // clearLoginUser.
        PreferencesUtils.getEditor("users").remove("userinfo").commit();
    }
}
