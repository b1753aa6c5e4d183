package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
 */
public class PayMessageEvent extends CodeEvent {

    public PayMessageEvent() {
    }

    public PayMessageEvent(int code) {
        super(code);
    }
}
