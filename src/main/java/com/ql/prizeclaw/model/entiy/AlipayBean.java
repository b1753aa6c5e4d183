/*
 * Holds two strings, order_sign and out_trade_no, with getters and setters. PayBean carries one
 * instance in its alipay field.
 */
package com.ql.prizeclaw.model.entiy;

public class AlipayBean {
    private String order_sign;
    private String out_trade_no;

    public String getOrder_sign() {
        return order_sign;
    }

    public void setOrder_sign(String order_sign) {
        this.order_sign = order_sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
