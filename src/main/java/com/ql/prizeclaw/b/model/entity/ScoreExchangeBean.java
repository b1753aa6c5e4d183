/*
 * Holds one score exchange record. The constructor sets score, gold and coins; timestamp is set on
 * its own and stays 0 until setTimestamp is called.
 */
package com.ql.prizeclaw.b.model.entity;

public class ScoreExchangeBean {

    private int gold;
    private int score;
    private long timestamp;
    private int coins;


    /**
     * The arguments come in the order score, gold, coins, which differs from the field order.
     */
    public ScoreExchangeBean(int score, int gold, int coins) {
        this.score = score;
        this.gold = gold;
        this.coins = coins;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCoins() {
        return coins;
    }

    public int getScore() {
        return score;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getGold() {
        return gold;
    }


    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public void setGold(int gold) {
        this.gold = gold;
    }
}
