package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Payment calls. Results, including pay status, come back through the observer.
 */
public interface PayModel {

    void createPayOrder(int id, int type, Observer observer);

    void payWithChannel(int id, String code, int type, String token, Observer observer);

    void bindPayAccount(String country, String paymode, Observer observer);

    void queryPayStatus(int id, int type, Observer observer);

    /**
     * One page of krypton gold (cash) records (users/cash_records).
     */
    void fetchCashRecords(int page, int limit, Observer observer);

    /**
     * One page of balance records of one currency (users/new_flow_record).
     */
    void fetchBalanceRecords(int currencyType, int page, int limit, Observer observer);

    /**
     * Binds the WeChat account withdrawals go to (users/bind_wechat).
     */
    void bindWechatAccount(String account, Observer observer);

    /**
     * Binds the WeChat openid withdrawals are sent by (POST users/wx_openid).
     */
    void bindWxOpenId(String openId, Observer observer);

    /**
     * Whether a WeChat openid is bound (GET users/wx_openid).
     */
    void fetchWxOpenIdStatus(String ssid, Observer observer);
}
