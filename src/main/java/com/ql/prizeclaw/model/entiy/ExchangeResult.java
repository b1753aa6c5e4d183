/*
 * Holds one int poid, which is 0 until set.
 */
package com.ql.prizeclaw.model.entiy;

public class ExchangeResult {
    private int poid;

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }
}
