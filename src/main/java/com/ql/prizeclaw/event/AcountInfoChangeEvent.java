package com.ql.prizeclaw.event;

/**
 * Old-line bus event: the account's balance changed by amount (code tells which balance).
 */
public class AcountInfoChangeEvent {

    private int code;
    private double amount;

    public AcountInfoChangeEvent(int code, double amount) {
        this.code = code;
        this.amount = amount;
    }

    public int getCode() {
        return code;
    }

    public double getAmount() {
        return amount;
    }
}
