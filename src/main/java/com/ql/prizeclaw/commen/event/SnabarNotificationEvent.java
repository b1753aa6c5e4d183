/*
 * Carries a code, a message string and an int uid. msg and uid come only from setters, so they
 * start as null and 0.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 头部通知广播
 *</pre>
 */
public class SnabarNotificationEvent extends BaseEvent {

    private String msg;
    private int uid;

    public SnabarNotificationEvent(String code ) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
