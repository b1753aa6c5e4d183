package com.ql.prizeclaw.mvp.model;

import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.Observer;

/**
 * The user's account: the login request reports through the Observer; the login record and the
 * user info are kept locally and read synchronously.
 */
public interface UserModel {

    /**
     * POST users/login with a WeChat auth code; the arguments go to the form in this order.
     */
    void login(int type, int platform, String push_token, String cne, String code, String android_id,
               String mac_address, String uuid, String system_version, String phone_model, String phone_name,
               String wx_appid, Observer observer);

    void saveLoginInfo(LoginUserInfo loginUserInfo);

    LoginUserInfo getLoginInfo();

    void clearLoginInfo();

    void saveUserInfo(UserInfo_ userInfo);

    UserInfo_ getUserInfo();

    void clearUserInfo();
}
