/*
 * Carries two amounts, now_cash as a String and pay_cash as a double, like the sample's 183.49 and
 * 0.51.
 */
package com.ql.prizeclaw.model.bean;

public class ClockApplyResult{


    /**
     * now_cash : 183.49
     * pay_cash : 0.51
     */

    private String now_cash;
    /**
     * Stored as a double, so 0.51 is held only approximately; format it before display.
     */
    private double pay_cash;

    public double getPay_cash() {
        return pay_cash;
    }

    public void setPay_cash(double pay_cash) {
        this.pay_cash = pay_cash;
    }

    public String getNow_cash() {
        return now_cash;
    }

    public void setNow_cash(String now_cash) {
        this.now_cash = now_cash;
    }
}
