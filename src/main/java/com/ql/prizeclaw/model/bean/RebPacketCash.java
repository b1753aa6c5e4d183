/*
 * Holds one double, now_cash, with a plain getter and setter.
 */
package com.ql.prizeclaw.model.bean;

public class RebPacketCash {
    private double now_cash;

    public double getNow_cash() {
        return now_cash;
    }

    public void setNow_cash(double now_cash) {
        this.now_cash = now_cash;
    }
}
