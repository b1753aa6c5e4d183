/*
 * Carries only a code, which the no-argument form leaves null.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 余额改变
 *</pre>
 */
public class UserBalanceChangeEvent extends BaseEvent{

    public UserBalanceChangeEvent() {
        super();
    }

    public UserBalanceChangeEvent(String code) {
        this.code = code;
    }
}
