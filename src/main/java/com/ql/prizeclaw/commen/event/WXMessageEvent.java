package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 微信授权结果通知
 *</pre>
 * The code is the result (e.g. "wx_ok"); wxCode is the authorization code WeChat returned, also
 * given as the data.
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

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
        this.datas = wxCode;
    }
}
