/*
 * Carries a code, given either as a string or as an int stored as its decimal text, plus one
 * RoomContent. getMessageBean/setMessageBean and getRoomContent/setRoomContent read and write that
 * same field, so either pair can be used.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.bean.RoomContent;

/**
 *<pre>
 *    desc   : 消息通知
 *</pre>
 */
public class MainMessageEvent extends BaseEvent {

    private RoomContent mRoomContent;

    public MainMessageEvent(String code ) {
        this.code = code;
    }

    /**
     * The number is kept as its decimal string, e.g. -1 gives code "-1".
     */
    public MainMessageEvent(int code) {
        this.code = String.valueOf(code);
    }

    /**
     * Overloads BaseEvent.setCode(String). A call with an int picks this version and stores the
     * decimal text, so setCode(5) leaves code as "5".
     */
    public void setCode(int code) {
        this.code = String.valueOf(code);
    }

    /**
     * Same as getRoomContent.
     */
    public RoomContent getMessageBean() {
        return mRoomContent;
    }

    public void setMessageBean(RoomContent roomContent) {
        this.mRoomContent = roomContent;
    }

    public RoomContent getRoomContent() {
        return mRoomContent;
    }

    public void setRoomContent(RoomContent roomContent) {
        this.mRoomContent = roomContent;
    }

    public MainMessageEvent() {
        super();
    }
}
