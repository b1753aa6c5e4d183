/*
 * Declares user access in two styles. The load and update calls report the server's answer to an
 * Observer. The get, save and clear calls return or take LoginUserInfo and UserInfo_ beans
 * directly, and logout takes no arguments.
 */
package com.ql.prizeclaw.model;

import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.Observer;

public interface UserModel {

    void loadUserPage(int page, int pagesize, Observer o);

    void loadUserInfo(Observer o);

    void loadUserByPhone(String phone, Observer o);

    LoginUserInfo getLoginUser();

    void saveLoginUser(LoginUserInfo userInfo);

    void updateUserInfo(int sex, int age, String headPic, String nickName, String wx, String extr_email,
                        String bekey, String weixin, String qq, String remarkt, String roomid, Observer o);

    UserInfo_ getUserInfo();

    void saveUserInfo(UserInfo_ userInfo);

    void logout();

    void clearLoginUser();
}
