/*
 * Pairs a GamePlayerInfo with a GameRoomInfo so both travel as one object. The setters store the
 * references they are given with no copying, and each field stays null until its setter runs.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class PlayerInfo {

    private GamePlayerInfo mGamePlayerInfo;
    private GameRoomInfo mGameRoomInfo;

    public GamePlayerInfo getGamePlayerInfo() {
        return mGamePlayerInfo;
    }

    public GameRoomInfo getGameRoomInfo() {
        return mGameRoomInfo;
    }

    public void setGamePlayerInfo(GamePlayerInfo mGamePlayerInfo) {
        this.mGamePlayerInfo = mGamePlayerInfo;
    }

    public void setGameRoomInfo(GameRoomInfo mGameRoomInfo) {
        this.mGameRoomInfo = mGameRoomInfo;
    }

}
