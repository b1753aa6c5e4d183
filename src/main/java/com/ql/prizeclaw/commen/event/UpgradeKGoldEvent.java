package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 升级广播
 *</pre>
 */
public class UpgradeKGoldEvent extends BaseEvent{

    /**
     * Carries only a code; no payload travels with this event.
     */
    public UpgradeKGoldEvent(String code) {
        this.code = code;
    }
}
