/*
 * Handles account work in two ways. Most methods forward their arguments to a matching API call
 * through Api.subscribe, and a few persist data locally through PreferencesUtils. The user profile
 * is stored as JSON under "user_info" in "users_file", and the login record as JSON under
 * "login_info" in "login_file". saveLoginInfo splits a login response across these two files and
 * AcountManager. A record saved that way comes back from getLoginInfo with an empty user info, no
 * IM signature and the ssid as it was encrypted, while getUserInfo returns the profile. Network
 * results are stored only when a caller passes them to a save method.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.utils.EncryptionUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.Observer;

import java.security.GeneralSecurityException;

import okhttp3.MultipartBody;

public class UserModelImpl implements UserModel {
    @Override
    public void fetchUser(String uuid,Observer observable) {
        Api.subscribe(Api.getApiServer().getUser(uuid), observable);
    }

    @Override
    public void loginByPassword(int type, String accountId, String token, String name, String nickname, String icon, String sex, String district, String areaId, String language, String version, String factory,Observer observable) {
        // All twelve values reach the server in the order they arrive, with no checks here.
        Api.subscribe(Api.getApiServer().loginByPassword(type, accountId, token, name, nickname, icon, sex, district, areaId, language, version, factory),observable);
    }

    @Override
    public void fetchLoginConfig(Observer observable) {
        Api.subscribe(Api.getApiServer().getLoginConfig(),observable);
    }

    @Override
    public void sendLoginCode(int type, String accountId,String nickName,String smsCode, Observer observable) {
        Api.subscribe(Api.getApiServer().sendLoginCode(type, accountId, nickName, smsCode),observable);
    }

    @Override
    public void fetchUserRecords(int page, int type, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserRecords(page, type),observable);
    }

    @Override
    public void fetchUserSettings(Observer observable) {
        Api.subscribe(Api.getApiServer().getUserSettings(),observable);
    }

    @Override
    public void fetchUserPage(int page, int type, int count, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserPage(page, type, count),observable);
    }

    @Override
    public void fetchUserBalance(int page,int type, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserBalance(page, type),observable);
    }

    @Override
    public void bindAccount(int type, String target, String code, String name, String nickname, String icon, String sex, String district, String areaId, String language, String version, Observer observable) {
        // The API call gets a fixed 2 ahead of the caller's type, so callers cannot change that
        // first value.
        Api.subscribe(Api.getApiServer().bindAccount(2, type, target, code, name, nickname, icon, sex, district, areaId, language, version),observable);
    }

    @Override
    public void submitProfile(int sex, int birthday, String name, String qq, String wechat, String country, String province, String city, String area, String address, String mobile, String nickname, Observer observable) {
        Api.subscribe(Api.getApiServer().submitProfile(sex, birthday, name, qq, wechat, country, province, city, area, address, mobile, nickname),observable);
    }

    @Override
    public void fetchUserByCode(String code, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserByCode(code), observable);
    }

    @Override
    public void fetchUserLocation(String ip, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserLocation(ip), observable);
    }

    @Override
    public void submitAccount(String accountId, String accountToken, Observer observable) {
        Api.subscribe(Api.getApiServer().submitAccount(accountId, accountToken),observable);
    }

    @Override
    public void updateAvatar(String accountId,String accountToken,MultipartBody.Part photo, Observer observable) {
        // A null photo selects the plain updateProfile request, which carries only the two
        // strings. Any photo part selects the multipart uploadProfile request instead.
        if (photo==null){
            Api.subscribe(Api.getApiServer().updateProfile(accountId, accountToken),observable);
        }else {
            Api.subscribe(Api.getApiServer().uploadProfile(accountId,accountToken,photo),observable);
        }
    }

    @Override
    public void fetchUserTasks(int page, int type, Observer observable) {
        Api.subscribe(Api.getApiServer().getUserTasks(page, type),observable);
    }

    @Override
    public void checkAccount(String key, Observer observable) {
        Api.subscribe(Api.getApiServer().checkAccount(key),observable);
    }

    @Override
    public void checkPhone(String phone, Observer observable) {
        Api.subscribe(Api.getApiServer().checkLoginPhone(phone),observable);
    }

    @Override
    public void fetchSmsCode(String phone,Observer observable) {
        // Sends the same applyAuthCode request as requestVerifyCode.
        Api.subscribe(Api.getApiServer().applyAuthCode(phone),observable);
    }

    @Override
    public void fetchCaptcha(String data, Observer observable) {
        Api.subscribe(Api.getApiServer().getCaptcha(data),observable);
    }

    @Override
    public void login(int type, int platform, String push_token, String cne, String code, String android_id,
                      String mac_address, String uuid, String system_version, String phone_model, String phone_name,
                      String wx_appid, Observer observable) {
        // code is passed before cne here, the reverse of this method's parameter order, so the two
        // values reach the API in swapped positions relative to the signature.
        Api.subscribe(Api.getApiServer().loginWithAuthCode(type, platform, push_token, code, cne, android_id,
                mac_address, uuid, system_version, phone_model, phone_name, wx_appid), observable);
    }

    @Override
    public void clearUserInfo() {
        // Removes only the stored profile. The login record in login_file is cleared separately by
        // clearLoginInfo.
        PreferencesUtils
                .getPreferencesEditor("users_file")
                .remove("user_info")
                .commit();
    }

    @Override
    public void saveLoginInfo(LoginUserInfo loginUserInfo) {
        // Null input is ignored, and every store is left as it was.
        if (loginUserInfo!=null){
            // AcountManager gets the ssid as received, before it is encrypted below, along with
            // the IM signature.
            AcountManager.saveSsid(loginUserInfo.getSsid());
            AcountManager.saveImSign(loginUserInfo.getIm_sign());

            // This must run before the next line replaces user_info, or an empty UserInfo_ would
            // be saved as the profile.
            saveUserInfo(loginUserInfo.getUser_info());

            // These changes to the caller's object are not undone. After return it holds an empty
            // UserInfo_ and a null im_sign, so read those fields before calling.
            loginUserInfo.setUser_info(new UserInfo_());
            loginUserInfo.setIm_sign(null);

            // The ssid is stored encrypted; the plain value is restored on the object afterwards
            String ssid = loginUserInfo.getSsid();
            try {
                // If encryption throws, the trace is printed and the record is written with the
                // ssid unchanged.
                loginUserInfo.setSsid(EncryptionUtils.encrypt("YOUR_ENCRYPTION_KEY",loginUserInfo.getSsid()));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor loginApply= PreferencesUtils.getPreferencesEditor("login_file");
            loginApply.putString("login_info",new Gson().toJson(loginUserInfo));
            // commit finishes the write before the plain ssid is put back on the object on the
            // next line.
            loginApply.commit();
            loginUserInfo.setSsid(ssid);
        }
    }

    @Override
    public void clearLoginInfo() {
        // Removes only the login record. The profile in users_file stays until clearUserInfo runs.
        PreferencesUtils.getPreferencesEditor("login_file")
                .remove("login_info")
                .commit();
    }

    @Override
    public LoginUserInfo getLoginInfo() {
        SharedPreferences login_file = PreferencesUtils.getPreferences("login_file");
        String loginInfo = login_file.getString("login_info", null);
        LoginUserInfo loginUserInfo = null;
        // Returns null when nothing is stored or the stored text is empty. Malformed JSON makes
        // Gson throw. The ssid is returned exactly as stored, with no decryption.
        if (!TextUtils.isEmpty(loginInfo)){
            loginUserInfo = new Gson().fromJson(loginInfo,LoginUserInfo.class);
        }
        return loginUserInfo;
    }

    @Override
    public void saveUserInfo(UserInfo_ userInfo) {
        // Null input is ignored, so an earlier profile stays in place.
        if (userInfo!=null){
            SharedPreferences.Editor loginApply= PreferencesUtils.getPreferencesEditor("users_file");
            loginApply.putString("user_info",new Gson().toJson(userInfo));
            loginApply.commit();
        }
    }

    @Override
    public UserInfo_ getUserInfo() {
        SharedPreferences user_file = PreferencesUtils.getPreferences("users_file");
        String userInfo = user_file.getString("user_info", null);
        UserInfo_ userInfo_ = null;
        // Returns null when no profile is stored or the stored text is empty.
        if (!TextUtils.isEmpty(userInfo)){
            userInfo_ = new Gson().fromJson(userInfo, UserInfo_.class);
        }
        return userInfo_;
    }

    @Override
    public void fetchUserInfo(Observer observer) {
        Api.subscribe(Api.getApiServer().getUserInfo(), observer);
    }

    @Override
    public void updateProfile(String ssid, String nickname, Observer observer) {
        Api.subscribe(Api.getApiServer().updateProfile(ssid, nickname), observer);
    }

    @Override
    public void uploadProfile(String ssid, String nickname, MultipartBody.Part avatar, Observer observer) {
        Api.subscribe(Api.getApiServer().uploadProfile(ssid, nickname, avatar), observer);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Observer observer) {
        Api.subscribe(Api.getApiServer().updatePassword(oldPassword, newPassword), observer);
    }

    @Override
    public void fetchUserPhone(Observer observer) {
        Api.subscribe(Api.getApiServer().getUserPhone(), observer);
    }

    @Override
    public void fetchWithdrawRecords(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getWithdrawRecords(page, limit), observer);
    }

    @Override
    public void logout(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().logout(ssid), observer);
    }

    @Override
    public void requestVerifyCode(String phone, Observer observer) {
        // Same applyAuthCode request as fetchSmsCode.
        Api.subscribe(Api.getApiServer().applyAuthCode(phone), observer);
    }

    /**
     * Login type 2 is the phone account; WeChat login sends 1.
     */
    @Override
    public void loginWithPassword(int platform, String push_token, String cne, String android_id, String mac_address,
                                  String uuid, String system_version, String phone_model, String phone_name,
                                  String phone, String password, Observer observer) {
        // The fixed 2 is followed by the caller's arguments in their declared order.
        Api.subscribe(Api.getApiServer().loginWithPassword(2, platform, push_token, cne, android_id, mac_address,
                uuid, system_version, phone_model, phone_name, phone, password), observer);
    }

    @Override
    public void phoneLogin(int platform, String push_token, String cne, String android_id, String system_version,
                           String app_version, String phone_model, String phone_brand, String phone_name,
                           String phone, String auth_code, Observer observer) {
        // A fixed 2 is sent first here too. The remaining eleven values follow in parameter order,
        // with no mac address or uuid but with app version and phone brand.
        Api.subscribe(Api.getApiServer().loginWithPhoneCode(2, platform, push_token, cne, android_id, system_version,
                app_version, phone_model, phone_brand, phone_name, phone, auth_code), observer);
    }

    @Override
    public void register(int platform, String push_token, String cne, String android_id, String mac_address,
                         String uuid, String system_version, String phone_model, String phone_name,
                         String auth_code, String phone, String password, Observer observer) {
        // No fixed type value is added. The twelve arguments go through in declared order.
        Api.subscribe(Api.getApiServer().registerUser(platform, push_token, cne, android_id, mac_address, uuid,
                system_version, phone_model, phone_name, auth_code, phone, password), observer);
    }

    @Override
    public void resetPassword(String auth_code, String phone, String password, Observer observer) {
        // A fixed 2 is sent ahead of auth_code, phone and password.
        Api.subscribe(Api.getApiServer().resetPassword(2, auth_code, phone, password), observer);
    }

    @Override
    public void bindPhone(String phone, String auth_code, Observer observer) {
        Api.subscribe(Api.getApiServer().bindPhone(phone, auth_code), observer);
    }

    @Override
    public LoginUserInfo getLoginUserInfo() {
        // Delegates to getLoginInfo, so it returns the same stored record, including the ssid in
        // its stored form.
        return getLoginInfo();
    }

    /**
     * Null input does nothing. The record is written unchanged (its ssid stays in the stored form);
     * the session and the user info are left as they are.
     */
    @Override
    public void saveLoginUserInfo(LoginUserInfo loginUserInfo) {
        if (loginUserInfo != null) {
            PreferencesUtils.getPreferencesEditor("login_file")
                    .putString("login_info", new Gson().toJson(loginUserInfo))
                    .commit();
        }
    }
}
