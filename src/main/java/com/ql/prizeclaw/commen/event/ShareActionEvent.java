/*
 * Carries only a code, which the no-argument constructor leaves null.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 分享操作事件
 *</pre>
 */
public class ShareActionEvent extends BaseEvent {

    public ShareActionEvent(String code) {
        this.code = code;
    }

    public ShareActionEvent() {
        super();
    }
}
