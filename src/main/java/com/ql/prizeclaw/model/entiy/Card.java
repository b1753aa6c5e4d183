package com.ql.prizeclaw.model.entiy;

/**
 * 月卡/周卡: price in yuan, the coins bought and the coins given each day.
 */
public class Card {
    private int price;
    private int gold;
    private int day_award;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDay_award() {
        return day_award;
    }

    public void setDay_award(int day_award) {
        this.day_award = day_award;
    }
}
