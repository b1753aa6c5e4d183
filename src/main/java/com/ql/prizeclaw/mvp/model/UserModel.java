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

    /**
     * The account calls that no screen makes; each reports through the Observer.
     */
    void fetchUser(String uuid, Observer observer);

    void loginByPassword(int type, String accountId, String token, String name, String nickname, String icon,
                         String sex, String district, String areaId, String language, String version, String factory,
                         Observer observer);

    void fetchLoginConfig(Observer observer);

    void sendLoginCode(int type, String accountId, String nickName, String smsCode, Observer observer);

    void fetchUserRecords(int page, int type, Observer observer);

    void fetchUserSettings(Observer observer);

    void fetchUserPage(int page, int type, int count, Observer observer);

    void fetchUserBalance(int page, int type, Observer observer);

    void bindAccount(int type, String target, String code, String name, String nickname, String icon, String sex,
                     String district, String areaId, String language, String version, Observer observer);

    void submitProfile(int sex, int birthday, String name, String qq, String wechat, String country, String province,
                       String city, String area, String address, String mobile, String nickname, Observer observer);

    void fetchUserByCode(String code, Observer observer);

    void fetchUserLocation(String ip, Observer observer);

    void submitAccount(String accountId, String accountToken, Observer observer);

    /**
     * Without a photo only the profile is updated (updateProfile with the same two values).
     */
    void updateAvatar(String accountId, String accountToken, MultipartBody.Part photo, Observer observer);

    void fetchUserTasks(int page, int type, Observer observer);

    void checkAccount(String key, Observer observer);

    void fetchSmsCode(String phone, Observer observer);

    void fetchCaptcha(String data, Observer observer);
}
