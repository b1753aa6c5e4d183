package com.ql.prizeclaw.event;

/**
 * Body of the old-line bus events that carry a code (GameMessageEvent, NormalMessageEvent,
 * PayMessageEvent, and CodeMessageEvent's). Subscribers take the exact event type, never this one.
 */
public abstract class CodeEvent {

    private int code;

    protected CodeEvent() {
    }

    protected CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
