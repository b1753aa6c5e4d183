/*
 * Holds the result of a login: a UserInfoBean, the ssid and im_sign strings and an int
 * is_register. UserModelImpl stores it as JSON.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * 用户登录结果信息
 */

public class LoginUserInfo {
    @Override
    public String toString() {
        // Prints only user_info and ssid; im_sign and is_register are left out.
        return "LoginUserInfo{" +
                "user_info=" + user_info +
                ", ssid='" + ssid + '\'' +
                '}';
    }

    /**
     * Created up front, so getUser_info is non-null unless it is replaced with null.
     */
    private UserInfoBean user_info = new UserInfoBean();
    private String ssid;
    private String im_sign;
    private int is_register;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getIm_sign() {
        return im_sign;
    }

    public void setIm_sign(String im_sign) {
        this.im_sign = im_sign;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }
}
