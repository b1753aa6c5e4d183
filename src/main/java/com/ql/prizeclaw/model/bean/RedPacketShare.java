/*
 * Holds an rpoid and a cash amount.
 */
package com.ql.prizeclaw.model.bean;

public class RedPacketShare {
    private int rpoid;
    /**
     * A String here, while RedPacket and RebPacketFisrt store cash as double.
     */
    private String cash;

    public int getRpoid() {
        return rpoid;
    }

    public void setRpoid(int rpoid) {
        this.rpoid = rpoid;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
