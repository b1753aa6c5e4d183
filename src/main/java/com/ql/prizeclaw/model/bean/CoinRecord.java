/*
 * A plain holder for one coin record, filled through its setters or from a server answer. The
 * class only stores values: callers map classify to a tag and type to a direction themselves.
 */
package com.ql.prizeclaw.model.bean;

/**
 * One coin record: classify picks the tag (recharge, order, activity, consumption, postage);
 * type 1 is income, any other a payment.
 */
public class CoinRecord {

    private int cid;
    private long create_time;
    private String content;
    private int classify;
    /**
     * Only 1 counts as income, so a missing type, which defaults to 0, is shown as a payment.
     */
    private int type;
    /**
     * Whole coins as an int, so a record carries no fractional amount.
     */
    private int gold;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
