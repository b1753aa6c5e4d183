/*
 * Carries one payment entry: an int price, the goid and golds strings, and two nested payment
 * objects, an AlipayBean and a WXPayInfoBean. Each field is set and read on its own, and any
 * object never set stays null.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class PayBean {

    private int price;
    private String goid;
    /**
     * golds is a String while price is an int, so a caller that wants to do arithmetic on golds
     * must parse it first.
     */
    private String golds;
    private AlipayBean alipay;
    private WXPayInfoBean wxpay;

    public int getPrice() {
        return price;
    }

    public String getGoid() {
        return goid;
    }

    public String getGolds() {
        return golds;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public WXPayInfoBean getWxpay() {
        return wxpay;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGoid(String goid) {
        this.goid = goid;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public void setWxpay(WXPayInfoBean wxpay) {
        this.wxpay = wxpay;
    }
}
