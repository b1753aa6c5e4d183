/*
 * Holds three int gold amounts, cost_gold, start_gold and win_gold, with getters and setters. It
 * derives no totals, so callers combine them; all three default to 0.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * 类描述：金币数据
 */

public class GoldInfoBean {
    private int cost_gold;//消费金币
    private int start_gold;//起始金币
    private int win_gold;//奖励金币

    public int getWin_gold() {
        return win_gold;
    }

    public void setWin_gold(int win_gold) {
        this.win_gold = win_gold;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public int getStart_gold() {
        return start_gold;
    }

    public void setStart_gold(int start_gold) {
        this.start_gold = start_gold;
    }

}
