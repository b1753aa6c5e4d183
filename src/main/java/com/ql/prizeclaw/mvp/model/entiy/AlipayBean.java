/*
 * Holds a payment response's order_sign and out_trade_no as plain strings with getters and
 * setters.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * 描述：阿里请求返回实体
 */

public class AlipayBean {
    private String order_sign;
    private String out_trade_no;

    public String getOrder_sign() {
        return order_sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }


    public void setOrder_sign(String order_sign) {
        this.order_sign = order_sign;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
