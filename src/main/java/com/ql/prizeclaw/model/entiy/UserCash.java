/*
 * Holds a single cash amount as a double, which is 0.0 until set.
 */
package com.ql.prizeclaw.model.entiy;

public class UserCash {
    private double now_cash;

    public double getNow_cash() {
        return now_cash;
    }

    public void setNow_cash(double now_cash) {
        this.now_cash = now_cash;
    }
}
