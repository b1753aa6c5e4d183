/*
 * Holds the fields of a WeChat Pay order as received, for building the payment request and later
 * looking up the order. It has getters and setters only and makes no checks.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * WeChat pay order from orders/pay: the PayReq fields and the order number to poll.
 */
public class WXPayInfoBean {
    private String partnerid;
    private String prepay_id;
    private String nonce_str;
    /**
     * This is a long, unlike the other fields, which are strings, so a caller that needs it as
     * text must convert it.
     */
    private long timestamp;
    /**
     * Taken as given; nothing in this class computes or checks it.
     */
    private String sign;
    private String out_trade_no;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
