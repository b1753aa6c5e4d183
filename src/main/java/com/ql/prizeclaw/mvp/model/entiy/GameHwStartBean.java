/*
 * Mutable holder of three ints, optid, timestamp and location, with plain getters and setters and
 * no parceling; as an int, timestamp holds at most 2147483647.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class GameHwStartBean {

    private int optid;
    private int timestamp;
    private int location;

    public int getLocation() {
        return location;
    }

    public int getOptid() {
        return optid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setOptid(int optid) {
        this.optid = optid;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
