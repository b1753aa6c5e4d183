package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Body of the old-line bus events MainMessageEvent and PlayerMessageEvent: a code and, for room
 * messages, the IM message it came from. Subscribers take the exact event type, never this one.
 */
public abstract class CodeMessageEvent extends CodeEvent {

    private TIMMessageBean message;

    protected CodeMessageEvent() {
    }

    protected CodeMessageEvent(int code, TIMMessageBean message) {
        super(code);
        this.message = message;
    }

    public TIMMessageBean getMessage() {
        return message;
    }

    public void setMessage(TIMMessageBean message) {
        this.message = message;
    }
}
