/*
 * Carries a code and a RoomContent that is set afterwards through setRoomContent. The no-argument
 * constructor leaves both the code and the content null.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.bean.RoomContent;

/**
 *<pre>
 *    desc   : 机器状态改变
 *</pre>
 */
public class MachiceStatusChangeEvent extends  BaseEvent {

    private RoomContent mRoomContent;
    public MachiceStatusChangeEvent(String code) {
        this.code = code;
    }

    public RoomContent getRoomContent() {
        return mRoomContent;
    }

    public void setRoomContent(RoomContent roomContent) {
        this.mRoomContent = roomContent;
    }

    public MachiceStatusChangeEvent() {
        super();
    }
}
