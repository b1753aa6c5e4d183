/*
 * One balance-history entry. It holds a cash amount as a double, integer amounts with matching
 * type codes for cost gold, diamonds, gold and score, a text content and an int create_time. Only
 * content and gold have setters; the other fields are exposed read-only.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * 描述：余额明细记录Bean
 */
public class BalanceRecord {
    /**
     * The only fractional amount; every other amount in the entry is an int.
     */
    private double cash;
    private int cash_type;
    private String content;
    private int cost_gold;
    private int cost_gold_type;
    private int create_time;
    private int diamond_type;
    private int diamonds;
    private int gold;
    private int gold_type;
    private int score;
    private int score_type;

    public double getCash() {
        return cash;
    }

    public int getCash_type() {
        return cash_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public int getCost_gold_type() {
        return cost_gold_type;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDiamond_type() {
        return diamond_type;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getGold() {
        return gold;
    }

    public int getGold_type() {
        return gold_type;
    }

    public int getScore() {
        return score;
    }

    public int getScore_type() {
        return score_type;
    }


    /**
     * Together with setContent, this is one of only two setters; gold is the one amount that can
     * be changed after the object is built.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }
}
