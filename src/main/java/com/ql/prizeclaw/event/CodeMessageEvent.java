package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Body of the old-line bus events MainMessageEvent and PlayerMessageEvent: a code and, for room
 * messages, the IM message it came from. Subscribers take the exact event type, never this one.
 */
public abstract class CodeMessageEvent {

    private int code;
    private TIMMessageBean message;

    protected CodeMessageEvent() {
    }

    protected CodeMessageEvent(int code, TIMMessageBean message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TIMMessageBean getMessage() {
        return message;
    }

    public void setMessage(TIMMessageBean message) {
        this.message = message;
    }
}
