package com.ql.prizeclaw.event;

import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

/**
 * Old-line bus event: a code and, for room messages, the IM message it came from
 * (getMessageBean, the same as getMessage).
 */
public class MainMessageEvent extends CodeMessageEvent {

    public MainMessageEvent() {
    }

    public MainMessageEvent(int code, TIMMessageBean message) {
        super(code, message);
    }

    public TIMMessageBean getMessageBean() {
        return getMessage();
    }

    public void setMessageBean(TIMMessageBean message) {
        setMessage(message);
    }
}
