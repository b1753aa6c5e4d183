/*
 * Carries the payment details of one order: an AlipayBean, a WXPayInfoBean, golds, price and goid.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.WXPayInfoBean;

public class PayBean {
    private AlipayBean alipay;
    /**
     * golds is a String while price is an int, so golds must be converted before any arithmetic.
     */
    private String golds;
    private int price;
    /**
     * goid is a String, the same type PayModelImpl.verifyPay and loadPayInfo take for their goid.
     */
    private String goid;
    private WXPayInfoBean wxpay;


    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGolds() {
        return golds;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public WXPayInfoBean getWxpay() {
        return wxpay;
    }

    public void setWxpay(WXPayInfoBean wxpay) {
        this.wxpay = wxpay;
    }

    public String getGoid() {
        return goid;
    }

    public void setGoid(String goid) {
        this.goid = goid;
    }
}
