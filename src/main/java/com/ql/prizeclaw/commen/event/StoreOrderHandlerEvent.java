package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 商城订单处理事件
 *</pre>
 */
public class StoreOrderHandlerEvent extends BaseEvent {

    public int price;
    public int myGold;
    public StoreOrderHandlerEvent(String code, int price, int myGold) {
        this.code = code;
        this.price = price;
        this.myGold = myGold;
    }

    /**
     * Leaves price and myGold at 0. Both fields are public and can be reassigned after
     * construction.
     */
    public StoreOrderHandlerEvent(String code) {
        this.code = code;
    }
}
