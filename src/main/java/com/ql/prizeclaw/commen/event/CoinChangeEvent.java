/*
 * Holds two ints, both set by the constructor and changeable later through the setters. Nothing
 * limits either value, so each receiver handles any code or amount itself.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 金币/碎片数量变化的事件, code 区分变化类型, coin 为变化的数量
 *</pre>
 */
public class CoinChangeEvent {

    private int code;
    private int coin;

    public CoinChangeEvent(int code, int coin) {
        this.code = code;
        this.coin = coin;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
