/*
 * Pairs a code with a WsMes payload that only setWsMes fills after construction, so getWsMes
 * returns null until a sender sets it.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.bean.WsMes;

/**
 *<pre>
 *    desc   : 主页消息广播
 *</pre>
 */


public class HomeMessageEvent extends BaseEvent {

    private WsMes mWsMes;

    public HomeMessageEvent() {
        super();
    }

    public WsMes getWsMes() {
        return mWsMes;
    }

    /**
     * 消息
     * @param wsMes WsMes
     */
    public void setWsMes(WsMes wsMes) {
        this.mWsMes = wsMes;
    }

    public HomeMessageEvent(String code) {
        super(code);
    }
}
