/*
 * Holds one message string from the server, read and set through its accessors.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Result text of activity/cd_key.
 */
public class RemindBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
