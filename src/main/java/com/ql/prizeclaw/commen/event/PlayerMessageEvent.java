package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.bean.RoomContent;

/**
 *<pre>
 *    desc   : 房间/游戏消息, 发给观看和游戏页面
 *</pre>
 */
public class PlayerMessageEvent {

    private int code;

    /**
     * Null unless setMessage was called; some codes are posted without content.
     */
    private RoomContent message;

    public PlayerMessageEvent() {
    }

    public PlayerMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoomContent getMessage() {
        return message;
    }

    public void setMessage(RoomContent message) {
        this.message = message;
    }
}
