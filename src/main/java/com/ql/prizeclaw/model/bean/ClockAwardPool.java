/*
 * One pair of pool figures, bonus and pay_people, used for both the today and tomorrow entries of
 * ClockAwardPoolInfo.
 */
package com.ql.prizeclaw.model.bean;

public class ClockAwardPool {

    /**
     * bonus : 3233
     * pay_people : 736
     */

    private int bonus;
    private int pay_people;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getPay_people() {
        return pay_people;
    }

    public void setPay_people(int pay_people) {
        this.pay_people = pay_people;
    }

}
