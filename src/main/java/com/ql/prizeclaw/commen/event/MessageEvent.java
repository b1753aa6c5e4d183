package com.ql.prizeclaw.commen.event;

/**
 * A notice on the EventBus identified by a number, e.g. 200014 = the phone has been bound.
 */
public class MessageEvent {

    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
