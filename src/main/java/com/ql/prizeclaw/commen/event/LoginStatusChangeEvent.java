package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 登录状态变化(登录/退出登录)的事件
 *</pre>
 */
public class LoginStatusChangeEvent extends BaseEvent {

    public LoginStatusChangeEvent(String code) {
        super(code);
    }

    /**
     * The number is kept as its decimal string, e.g. 1 gives code "1".
     */
    public LoginStatusChangeEvent(int code) {
        super(String.valueOf(code));
    }
}
