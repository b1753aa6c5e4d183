/*
 * Mutable holder of a single int value, poid, with a plain getter and setter.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class ExchangeResult {

    private int poid;

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }
}
