package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Old-line bus event: a code and, for room messages, the IM message it came from.
 */
public class PlayerMessageEvent {

    private int code;
    private TIMMessageBean message;

    public PlayerMessageEvent() {
    }

    public PlayerMessageEvent(int code, TIMMessageBean message) {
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
