package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 弹出首页弹窗
 *</pre>
 */
public class HomeViewDialogEvent extends BaseEvent{

    /**
     * Carries only a code; no dialog data travels with this event.
     */
    public HomeViewDialogEvent(String code) {
        super(code);
    }
}
