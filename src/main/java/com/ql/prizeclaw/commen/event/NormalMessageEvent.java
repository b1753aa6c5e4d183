package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 普通消息通知
 *</pre>
 * The code says what happened (e.g. "net_connection", "update_video_list"); msg carries an optional
 * text with it.
 */
public class NormalMessageEvent extends BaseEvent {

    private String msg;

    public NormalMessageEvent() {
    }

    public NormalMessageEvent(String code) {
        super(code);
    }

    public NormalMessageEvent(String code, String msg) {
        super(code);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
