/*
 * Combines a NumberBean, an OtherUserInfoDataBean and a DollBean into one object. All three start
 * null and are only filled through their setters.
 */
package com.ql.prizeclaw.model.bean;

public class OtherUserDataBean {
    private NumberBean number;
    private OtherUserInfoDataBean userInfo;
    /**
     * Only the reference is stored. DollBean's own olist starts empty once an instance exists.
     */
    private DollBean dollBean;

    public OtherUserInfoDataBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OtherUserInfoDataBean userInfo) {
        this.userInfo = userInfo;
    }

    public NumberBean getNumber() {
        return number;
    }

    public void setNumber(NumberBean number) {
        this.number = number;
    }

    public DollBean getDollBean() {
        return dollBean;
    }

    public void setDollBean(DollBean dollBean) {
        this.dollBean = dollBean;
    }
}
