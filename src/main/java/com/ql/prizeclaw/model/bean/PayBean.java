/*
 * Holds price, golds, goid and a WXPayInfoBean. All of them are stored and returned unchanged.
 */
package com.ql.prizeclaw.model.bean;

import com.ql.prizeclaw.mvp.model.entiy.WXPayInfoBean;

public class PayBean {
    /**
     * Held as an int, while golds below is a String, so the two are typed differently.
     */
    private int price;
    private String golds;
    /**
     * Null until set. No field here is filled from another.
     */
    private WXPayInfoBean wxpay;
    private String goid;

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
