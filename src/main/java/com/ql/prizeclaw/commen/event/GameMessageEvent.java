/*
 * Carries a code and two independent payloads, a RoomContent and a WsMes, each set by its own
 * setter after construction. Neither constructor fills either payload, so a receiver must expect
 * either one to be null.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.bean.WsMes;

/**
 *<pre>
 *    desc   : 游戏消息事件
 *</pre>
 */
public class GameMessageEvent extends BaseEvent {

    private RoomContent message;
    private WsMes mWsMes;

    public GameMessageEvent() {
        super();
    }

    public RoomContent getMessage() {
        return message;
    }

    public WsMes getWsMes() {
        return mWsMes;
    }

    /**
     * 游戏消息
     * @param message RoomContent
     */
    public void setMessage(RoomContent message) {
        this.message = message;
    }

    /**
     * 游戏消息
     * @param wsMes WsMes
     */
    public void setWsMes(WsMes wsMes) {
        this.mWsMes = wsMes;
    }

    public GameMessageEvent(String code) {
        super(code);
    }
}
