package com.ql.prizeclaw.mvp.model.bean;

/**
 * 描述：微信公共平台配置Bean
 */
public class WxConfInfo {
    /**
     * Holds appid and app_secret; both stay null until their setters are called.
     */
    private String app_secret;
    private String appid;

    public String getApp_secret() {
        return app_secret;
    }

    public String getAppid() {
        return appid;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
