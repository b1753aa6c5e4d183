package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 普通消息通知
 *</pre>
 */
public class NormalMessageEvent {

    private int code;

    public NormalMessageEvent() {
    }

    public NormalMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
