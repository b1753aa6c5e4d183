package com.ql.prizeclaw.event;

/**
 * Old-line bus event carrying only a code.
 */
public class GameMessageEvent extends CodeEvent {

    public GameMessageEvent() {
    }

    public GameMessageEvent(int code) {
        super(code);
    }
}
