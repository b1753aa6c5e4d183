/*
 * Sends each payment call straight to the Api service through Api.subscribe. The order id and
 * money are passed on as strings unchanged, and results reach only the given Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.catchmodule.engine.http.Api;

import io.reactivex.Observer;

public class PayModelImpl implements PayModel {
    @Override
    public void createPayOrder(int outChannel, String goodsId, String activityId, Observer callback) {
        Api.subscribe(Api.getService().createPayOrder(outChannel, goodsId, activityId), callback);
    }

    @Override
    public void submitPay(String orderId, String money, Observer callback) {
        Api.subscribe(Api.getService().submitPay(orderId, money), callback);
    }

    @Override
    public void getPayStatus(String orderId, Observer callback) {
        Api.subscribe(Api.getService().getPayStatus(orderId), callback);
    }

}
