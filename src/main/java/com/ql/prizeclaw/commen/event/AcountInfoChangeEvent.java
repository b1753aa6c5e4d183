package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 账户信息变化通知
 *</pre>
 * The code says what changed, e.g. "user_profile_change" or "user_info_refresh_load_local".
 */
public class AcountInfoChangeEvent extends BaseEvent {

    public AcountInfoChangeEvent() {
    }

    public AcountInfoChangeEvent(String code) {
        super(code);
    }
}
