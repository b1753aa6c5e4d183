package com.ql.prizeclaw.mvp.model.bean;

/**
 * Websocket message that starts a golden egg: the machine (busid), the player (uid) and the
 * server time in seconds.
 */
public class GoldenEggMes {
    private int busid;
    private int uid;
    private long timestamp;

    public int getBusid() {
        return busid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
