package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
 */
public class PayMessageEvent {

    private int code;

    public PayMessageEvent() {
    }

    public PayMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
