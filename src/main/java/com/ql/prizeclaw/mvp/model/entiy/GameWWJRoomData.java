/*
 * Pairs a GameWWRoomInfo with a GameWWDollInfo. Both start as new objects, so the getters return
 * non-null unless a setter is given null.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class GameWWJRoomData {
    private GameWWRoomInfo      room_info = new GameWWRoomInfo();
    private GameWWDollInfo      doll_info = new GameWWDollInfo();

    public GameWWDollInfo getDoll_info() {
        return doll_info;
    }

    public GameWWRoomInfo getRoom_info() {
        return room_info;
    }

    public void setDoll_info(GameWWDollInfo doll_info) {
        this.doll_info = doll_info;
    }

    public void setRoom_info(GameWWRoomInfo room_info) {
        this.room_info = room_info;
    }
}
