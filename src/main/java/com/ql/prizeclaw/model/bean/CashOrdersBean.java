/*
 * A plain holder for one cash record, filled through its setters or from a server answer. It does
 * no checks or conversion of its own, so callers read classify and type as raw codes.
 */
package com.ql.prizeclaw.model.bean;

/**
 * One red packet cash record: classify 1 red packet, 2 clock-in, 3 withdraw, 4 award; type 1 is
 * income, any other a payment.
 */
public class CashOrdersBean {

    private int coid;
    private long create_time;
    private String content;
    private int classify;
    /**
     * Only the value 1 means income, so any other value counts as a payment, including the default
     * 0 when the field is missing.
     */
    private int type;
    /**
     * The amount is a double, and binary floating point cannot hold every decimal fraction
     * exactly, so display code should round it when formatting.
     */
    private double cash;

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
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

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
