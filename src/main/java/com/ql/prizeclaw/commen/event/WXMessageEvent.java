package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 微信授权结果通知
 *</pre>
 * The code is the result (e.g. "wx_ok"); wxCode is the authorization code WeChat returned, also
 * given as the data. The sign-in answers posted by WxEventUtil carry the numeric result as the
 * code text: "200005" agreed (data = the auth code), "200002" denied, "200003" cancelled.
 */
public class WXMessageEvent extends BaseEvent {

    private String wxCode;

    public WXMessageEvent() {
    }

    public WXMessageEvent(String code) {
        super(code);
    }

    public WXMessageEvent(String code, String wxCode) {
        super(code);
        this.wxCode = wxCode;
        this.datas = wxCode;
    }

    public WXMessageEvent(int code) {
        super(String.valueOf(code));
    }

    public WXMessageEvent(int code, String wxCode) {
        this(String.valueOf(code), wxCode);
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
        this.datas = wxCode;
    }
}
