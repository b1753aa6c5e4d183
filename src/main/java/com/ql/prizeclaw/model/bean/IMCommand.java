/*
 * Carries one command: an action string plus the int busid of the machine it refers to, with plain
 * getters and setters.
 */
package com.ql.prizeclaw.model.bean;

public class IMCommand {
    //动作触发
    private String action;
    //娃娃机ID
    private int busid;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBusid() {
        return busid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }
}
