/*
 * Read-only holder of one cash record's type code, double cash amount, content text and int
 * creation time, filled only reflectively since no setters exist.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class CashRecord {

    private int type;
    private double cash;
    private String content;
    private int create_time;

    public double getCash() {
        return cash;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

}
