/*
 * Holds summary totals (sign_days plus the pay and award cash sums) alongside olist, the list of
 * ClockRecord rows.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class ClockRecordInfo {

    /**
     * sign_days : 4
     * pay_cash_sum : 4.0
     * award_cash_sum : 18.0
     */

    private int sign_days;
    /**
     * The sample sums are 4.0 paid and 18.0 awarded over 4 sign_days.
     */
    private double pay_cash_sum;
    private double award_cash_sum;
    /**
     * Null until set. getOlist returns the stored reference itself, so changes made through it
     * show up here.
     */
    private List<ClockRecord> olist;

    public int getSign_days() {
        return sign_days;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }

    public double getPay_cash_sum() {
        return pay_cash_sum;
    }

    public void setPay_cash_sum(int pay_cash_sum) {
        this.pay_cash_sum = pay_cash_sum;
    }

    public double getAward_cash_sum() {
        return award_cash_sum;
    }

    public void setAward_cash_sum(int award_cash_sum) {
        this.award_cash_sum = award_cash_sum;
    }

    public List<ClockRecord> getOlist() {
        return olist;
    }

    public void setOlist(List<ClockRecord> olist) {
        this.olist = olist;
    }
}
