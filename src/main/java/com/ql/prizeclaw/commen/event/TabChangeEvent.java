package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 首页切换标签通知
 *</pre>
 * The code names the tab to show, e.g. "tab_bag".
 */
public class TabChangeEvent extends BaseEvent {

    public TabChangeEvent() {
    }

    public TabChangeEvent(String code) {
        super(code);
    }
}
