/*
 * Bundles a login result: a UserInfo_ object, the strings ssid and im_sign, and the int flags
 * is_register and bind_phone, each with a getter and a setter.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class LoginUserInfo {

    /**
     * Starts as a new UserInfo_, so getUser_info is non-null unless setUser_info is given null.
     */
    private UserInfo_ user_info = new UserInfo_();
        private String ssid;
    private String im_sign;
    private int is_register;
    private int bind_phone;


    public int getBind_phone() {
        return bind_phone;
    }

    public String getIm_sign() {
        return im_sign;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getSsid() {
        return ssid;
    }

    public UserInfo_ getUser_info() {
        return user_info;
    }

    public void setBind_phone(int bind_phone) {
        this.bind_phone = bind_phone;
    }

    public void setIm_sign(String im_sign) {
        this.im_sign = im_sign;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUser_info(UserInfo_ user_info) {
        this.user_info = user_info;
    }

    /**
     * Prints only user_info and ssid; im_sign, is_register and bind_phone are left out. user_info
     * prints through UserInfo_'s own toString.
     */
    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "user_info=" + user_info +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
