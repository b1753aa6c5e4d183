package com.ql.prizeclaw.event;

/**
 * Old-line bus event: an answer from WeChat (code) with its data (the sign-in code).
 */
public class WXMessageEvent {

    private int code;
    private String data;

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
