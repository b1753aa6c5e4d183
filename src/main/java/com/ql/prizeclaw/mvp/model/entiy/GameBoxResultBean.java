/*
 * Mutable holder of one int, award_gold, exposed through a plain getter and setter.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class GameBoxResultBean {

    private int award_gold;

    public int getAward_gold() {
        return award_gold;
    }

    public void setAward_gold(int award_gold) {
        this.award_gold = award_gold;
    }

}
