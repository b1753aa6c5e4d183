/*
 * One day's sign-in entry: the day number, a signed flag and award text. The boolean getter is
 * named getIs_signed rather than isIs_signed, and the setters let each value be changed after it
 * is filled.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class NewYearSignInItem {
    /**
     * days : 4
     * is_signed : false
     * award : 33应用商店
     */

    private int days;
    private boolean is_signed;
    private String award;

    public String getAward() {
        return award;
    }

    public int getDays() {
        return days;
    }

    public boolean getIs_signed() {
        return is_signed;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setIs_signed(boolean is_signed) {
        this.is_signed = is_signed;
    }
}
