/*
 * Holds a single int, poid, which reads 0 until it is set.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

public class ExchangeResult {
    private int poid;

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }
}
