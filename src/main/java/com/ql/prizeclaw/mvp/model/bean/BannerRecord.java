/*
 * Pairs a banner id with a long timestamp in a mutable record. The accessors are named getId and
 * setId, but they work on the bid field. toString prints both values as BannerRecord{bid=…,
 * timestamp=…}.
 */
package com.ql.prizeclaw.mvp.model.bean;

public class BannerRecord {
    private int bid;
    private long timestamp;

    public BannerRecord(int bid, long timestamp) {
        this.bid = bid;
        this.timestamp = timestamp;
    }

    public int getId() {
        return bid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setId(int bid) {
        this.bid = bid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "BannerRecord{" +
                "bid=" + bid +
                ", timestamp=" + timestamp +
                '}';
    }
}
