/*
 * Declares user account operations: registration, login and user lookups that answer through an
 * Observer, plus local saving, reading and clearing of the logged-in user and of the user profile.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import io.reactivex.Observer;

public interface IUserModel {

    void registerUser(int type, int platform, String uid, String username, String nick, String secret,
                      String invite_code, String headimgurl, String sex, String source_user_id, String fatherid, Observer callback);
    /**
     * Takes the same arguments as registerUser plus spare_type and prefix_mobile.
     */
    void registerUserExtended(int type, int platform, String uid, String username, String nick, String secret,
                              String invite_code, String headimgurl, String sex, String source_user_id, String fatherid,
                              String spare_type, String prefix_mobile, Observer callback);

    void login(String username, String password, Observer callback);

    void fetchUserById(String id, Observer callback);

    void fetchUserInfo(Observer callback);

    void saveLoginUser(LoginUserInfo userInfo);

    LoginUserInfo getLoginUser();

    void clearLoginUser();

    void updateUserState(int avatar, int nick, Observer callback);

    void saveUserInfo(UserInfoBean userInfo);

    UserInfoBean getUserInfo();

    void clearUserInfo();
}
