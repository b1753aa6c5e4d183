/*
 * Flat mutable holder for one package's gold amounts, price, timing and status values. No getter
 * derives a value, and every field reads back exactly what its setter stored.
 */
package com.ql.prizeclaw.model.bean;

public class GiftPackageInfoBean {
    private String good_name;
    private int daily_gold;
    private String cn_name;
    private int plus_gold;
    private int good_type;
    private int gold;
    private int got_award;
    /**
     * Only long field here, so it can hold values beyond int range.
     */
    private long expire;
    private int days;
    /**
     * Kept as a String rather than a number, so callers must parse or show it as is.
     */
    private String discount;
    /**
     * Not computed from gold, plus_gold or daily_gold. A caller setting those must set this
     * separately if the numbers should agree.
     */
    private int total_gold;
    /**
     * Raw int. Together with got_award, no meaning for its values is set in this class.
     */
    private int status;
    /**
     * Plain int with no unit or scale applied here.
     */
    private int price;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(int total_gold) {
        this.total_gold = total_gold;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getDaily_gold() {
        return daily_gold;
    }

    public void setDaily_gold(int daily_gold) {
        this.daily_gold = daily_gold;
    }

    public int getGood_type() {
        return good_type;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getGot_award() {
        return got_award;
    }

    public void setGot_award(int got_award) {
        this.got_award = got_award;
    }

    public int getPlus_gold() {
        return plus_gold;
    }

    public void setPlus_gold(int plus_gold) {
        this.plus_gold = plus_gold;
    }
}
