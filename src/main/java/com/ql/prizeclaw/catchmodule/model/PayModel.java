/*
 * Declares the payment steps: creating an order, submitting payment for that order id and querying
 * its status, each through an Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import io.reactivex.Observer;

public interface PayModel {
    void createPayOrder(int outChannel, String goodsId, String activityId, Observer callback);

    void submitPay(String orderId, String money, Observer callback);

    void getPayStatus(String orderId,Observer callback);
}
