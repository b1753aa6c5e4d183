package com.ql.prizeclaw.mvp.model;

import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.Observer;

import okhttp3.MultipartBody;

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

    /**
     * The user's account from the server (users/info).
     */
    void fetchUserInfo(Observer observer);

    /**
     * Changes the nickname (users/profile form).
     */
    void updateProfile(String ssid, String nickname, Observer observer);

    /**
     * Changes the nickname and uploads a new avatar (users/profile multipart).
     */
    void uploadProfile(String ssid, String nickname, MultipartBody.Part avatar, Observer observer);

    void updatePassword(String oldPassword, String newPassword, Observer observer);

    /**
     * The phone bound to the account (users/get_phone).
     */
    void fetchUserPhone(Observer observer);

    /**
     * One page of withdraw records (withdraw/records).
     */
    void fetchWithdrawRecords(int page, int limit, Observer observer);

    void logout(String ssid, Observer observer);

    /**
     * Whether the phone has an account (GET users/login?phone).
     */
    void checkPhone(String phone, Observer observer);

    /**
     * Has the server send an auth code to the phone (users/apply_authcode).
     */
    void requestVerifyCode(String phone, Observer observer);

    /**
     * POST users/login with phone and password; the arguments go to the form in this order.
     */
    void loginWithPassword(int platform, String push_token, String cne, String android_id, String mac_address,
                           String uuid, String system_version, String phone_model, String phone_name,
                           String phone, String password, Observer observer);

    /**
     * POST users/login with phone and the auth code sent to it.
     */
    void phoneLogin(int platform, String push_token, String cne, String android_id, String system_version,
                    String app_version, String phone_model, String phone_brand, String phone_name,
                    String phone, String auth_code, Observer observer);

    /**
     * Makes the phone account (users/register) with the auth code sent to the phone.
     */
    void register(int platform, String push_token, String cne, String android_id, String mac_address,
                  String uuid, String system_version, String phone_model, String phone_name,
                  String auth_code, String phone, String password, Observer observer);

    /**
     * Sets a new password with the auth code sent to the phone (users/reset_password).
     */
    void resetPassword(String auth_code, String phone, String password, Observer observer);

    /**
     * Binds the phone with its auth code to the signed-in account.
     */
    void bindPhone(String phone, String auth_code, Observer observer);

    /**
     * The stored login record, as getLoginInfo (its ssid in the stored form).
     */
    LoginUserInfo getLoginUserInfo();

    /**
     * Stores a record read by getLoginUserInfo back as it is, e.g. after changing its bind flag.
     */
    void saveLoginUserInfo(LoginUserInfo loginUserInfo);
}
