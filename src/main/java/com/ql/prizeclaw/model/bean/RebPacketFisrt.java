/*
 * Holds an rpoid and a double cash amount, with a toString for debugging.
 */
package com.ql.prizeclaw.model.bean;

public class RebPacketFisrt {
    private int rpoid;
    private double cash;

    @Override
    public String toString() {
        // Gives, for example, RebPacketFisrt{rpoid=3, cash=1.5} for rpoid 3 and cash 1.5.
        return "RebPacketFisrt{" +
                "rpoid=" + rpoid +
                ", cash=" + cash +
                '}';
    }

    public int getRpoid() {
        return rpoid;
    }

    public void setRpoid(int rpoid) {
        this.rpoid = rpoid;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
