/*
 * Holds one entry of ClockRecordInfo's olist: user id, day, signed flag, paid and awarded cash,
 * cirid and status.
 */
package com.ql.prizeclaw.model.bean;

public class ClockRecord {

    /**
     * "uid": 1,
     "lucky_day":1521561297,
     "is_signed": 1,
     "pay_cash": 1,
     "cirid": 1,
     "award_cash": 3,
     "status": 1,
     */

    private int uid;
    /**
     * A long holding a seconds-scale value such as 1521561297.
     */
    private long lucky_day;
    /**
     * An int flag, 1 in the sample, not a boolean.
     */
    private int is_signed;
    /**
     * A double even though the sample amounts 1 and 3 are whole; both cash fields accept
     * fractions.
     */
    private double pay_cash;
    private int cirid;
    private double award_cash;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getLucky_day() {
        return lucky_day;
    }

    public void setLucky_day(long lucky_day) {
        this.lucky_day = lucky_day;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public double getPay_cash() {
        return pay_cash;
    }

    public void setPay_cash(double pay_cash) {
        this.pay_cash = pay_cash;
    }

    public int getCirid() {
        return cirid;
    }

    public void setCirid(int cirid) {
        this.cirid = cirid;
    }

    public double getAward_cash() {
        return award_cash;
    }

    public void setAward_cash(double award_cash) {
        this.award_cash = award_cash;
    }
}
