/*
 * Plain holder for one withdrawal: the amount as a double, an int status and a long create_time,
 * with getters and setters only.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Withdrawal (withdraw/records).
 */
public class WithdrawRecord {
    /**
     * Because this is a double, sums of amounts can pick up binary rounding.
     */
    private double price;
    private int status;
    private long create_time;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
