package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.PayModel;

import io.reactivex.Observer;

/**
 * 类名称：PayModelImpl
 * 类描述：支付数据接口实现
 */
public class PayModelImpl implements PayModel {

    /**
     * 下单
     * @param pid
     * @param type
     * @param devicemodel
     * @param listener
     */
    @Override
    public void createPayOrder(int pid,String type, String devicemodel, Observer listener) {
        // Nothing is returned here; the new order or an error reaches the listener through
        // Api.subscribe.
        Api.subscribe(Api.getService().requestCreatePayOrder(pid,type,devicemodel),listener);
    }

    /**
     * 支付结果验证
     * @param goid
     * @param receipt
     * @param listener
     */
    @Override
    public void verifyPay(String goid, String receipt, Observer listener) {
        // goid and receipt go to the service as given, with no local check for null or empty
        // values.
        Api.subscribe(Api.getService().requestVerifyPay(goid,receipt),listener);
    }

    /**
     * 获取支付数据
     * @param goid
     * @param listener
     */
    @Override
    public void loadPayInfo(String goid, Observer listener) {
        // Takes the same goid that verifyPay takes; the payment data arrives only at the listener.
        Api.subscribe(Api.getService().requestPayInfo(goid),listener);
    }
}
