/*
 * A mutable holder for one banner id, where getId and setId read and write the bid field.
 */
package com.ql.prizeclaw.mvp.model.bean;

public class BannerReDiretionRecord {
    private int bid;

    public BannerReDiretionRecord(int bid) {
        this.bid = bid;
    }

    public int getId() {
        return bid;
    }

    public void setId(int bid) {
        this.bid = bid;
    }
}
