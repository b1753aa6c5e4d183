package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 配置更新广播
 *</pre>
 */
public class UpdateConfigEvent extends BaseEvent {

    /**
     * Carries only a code; no payload travels with this event.
     */
    public UpdateConfigEvent(String code) {
        this.code = code;
    }
}
