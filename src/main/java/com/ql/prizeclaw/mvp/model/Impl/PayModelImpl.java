package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.PayModel;

import io.reactivex.Observer;

/**
 * Orders, pay status, withdrawals and the accounts they go to. Each call is forwarded to its
 * ApiServer method and answered through the observer.
 */
public class PayModelImpl implements PayModel {

    /**
     * Pays with krypton gold (orders/pay_cash): id is the recharge type, type the price.
     */
    @Override
    public void createPayOrder(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().payCash(id, type), observer);
    }

    /**
     * Creates a pay order (orders/pay): price, goods id, recharge type and pay channel.
     */
    @Override
    public void payWithChannel(int id, String code, int type, String token, Observer observer) {
        Api.subscribe(Api.getApiServer().createPayOrder(id, code, type, token), observer);
    }

    /**
     * Asks the state of an order (orders/pay_status): out trade number and channel.
     */
    @Override
    public void bindPayAccount(String country, String paymode, Observer observer) {
        Api.subscribe(Api.getApiServer().getPayStatus(country, paymode), observer);
    }

    /**
     * Withdraws (withdraw): id is the withdraw option wid, type the send_by_openid flag.
     */
    @Override
    public void queryPayStatus(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().withdraw(id, type), observer);
    }

    @Override
    public void fetchCashRecords(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getCashRecords(page, limit), observer);
    }

    @Override
    public void fetchBalanceRecords(int currencyType, int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getNewFlowRecords(currencyType, page, limit), observer);
    }

    @Override
    public void bindWechatAccount(String account, Observer observer) {
        Api.subscribe(Api.getApiServer().bindWechat(account), observer);
    }

    @Override
    public void bindWxOpenId(String openId, Observer observer) {
        Api.subscribe(Api.getApiServer().bindWxOpenid(openId), observer);
    }

    @Override
    public void fetchWxOpenIdStatus(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getWxOpenid(ssid), observer);
    }
}
