/*
 * Holds a user_info object together with ssid, im_sign and an is_register int.
 */
package com.ql.prizeclaw.model.bean;

public class MyUserInfoDataBean {
    /**
     * Created eagerly, so getUser_info is non-null unless setUser_info(null) is called.
     */
    private UserInfoBean user_info = new UserInfoBean();
    private String ssid;
    private String im_sign;
    /**
     * Raw int. The class does not fix which values mean registered.
     */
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
