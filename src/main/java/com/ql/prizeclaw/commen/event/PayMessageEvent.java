/*
 * Holds a pay result code and a recharge type. The no-argument constructor leaves code at 0, and
 * rechargetype stays 0 until setRechargetype is called, because neither constructor sets it.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 支付结果的事件
 *</pre>
 */
public class PayMessageEvent {

    private int code;
    private int rechargetype;

    public PayMessageEvent() {
    }

    public PayMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getRechargetype() {
        return rechargetype;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }
}
