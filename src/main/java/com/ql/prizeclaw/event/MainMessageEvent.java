package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Old-line bus event: a code and, for room messages, the IM message it came from.
 */
public class MainMessageEvent {

    private int code;
    private TIMMessageBean message;

    public MainMessageEvent() {
    }

    public MainMessageEvent(int code, TIMMessageBean message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TIMMessageBean getMessageBean() {
        return message;
    }

    public void setMessageBean(TIMMessageBean message) {
        this.message = message;
    }
}
