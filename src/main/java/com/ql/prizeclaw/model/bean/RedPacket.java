/*
 * Holds one double cash value.
 */
package com.ql.prizeclaw.model.bean;

public class RedPacket {
    private double cash;

    public double getCash() {
        return cash;
    }

    /**
     * Returns this, so calls can chain, e.g. new RedPacket().setCash(2.5).
     */
    public RedPacket setCash(double cash) {
        this.cash = cash;
        return this;
    }
}
