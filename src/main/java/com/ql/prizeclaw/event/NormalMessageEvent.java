package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
 */
public class NormalMessageEvent extends CodeEvent {

    public NormalMessageEvent() {
    }

    public NormalMessageEvent(int code) {
        super(code);
    }
}
