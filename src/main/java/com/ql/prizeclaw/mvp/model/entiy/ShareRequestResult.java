package com.ql.prizeclaw.mvp.model.entiy;

/**
 * callback/share result.
 */
public class ShareRequestResult {
    private int status;
    /** Red packet cash paid for the share, in yuan (earlier SharePresenter reads it). */
    private double cash;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
