package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Old-line bus event: a code and, for room messages, the IM message it came from.
 */
public class PlayerMessageEvent extends CodeMessageEvent {

    public PlayerMessageEvent() {
    }

    public PlayerMessageEvent(int code, TIMMessageBean message) {
        super(code, message);
    }
}
