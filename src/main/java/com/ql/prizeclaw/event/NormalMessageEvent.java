package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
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
