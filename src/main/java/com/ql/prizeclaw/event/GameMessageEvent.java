package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
 */
public class GameMessageEvent {

    private int code;

    public GameMessageEvent() {
    }

    public GameMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
