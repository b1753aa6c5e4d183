package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 微信授权结果的事件: 200005 同意(data 为授权 code), 200002 拒绝, 200003 取消
 *</pre>
 */
public class WXMessageEvent {

    private int code;
    private String data;

    public WXMessageEvent(int code) {
        this.code = code;
    }

    public WXMessageEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
