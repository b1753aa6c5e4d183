/*
 * A mutable pair of an action string and an integer busid, with plain getters and setters.
 */
package com.ql.prizeclaw.mvp.model.bean;

public class IMCommand {
    private String action;
    private int busid;

    public String getAction() {
        return action;
    }

    public int getBusid() {
        return busid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }
}
