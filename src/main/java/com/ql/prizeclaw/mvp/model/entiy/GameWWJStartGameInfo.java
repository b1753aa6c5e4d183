/*
 * Holds two ids for one started game, crid and optid, with plain getters and setters and no other
 * logic.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class GameWWJStartGameInfo {
    private int crid;          //房间id
    private int optid;         //机器返回id，记录游戏记录使用

    public int getCrid() {
        return crid;
    }

    public int getOptid() {
        return optid;
    }

    public void setCrid(int crid) {
        this.crid = crid;
    }

    public void setOptid(int optid) {
        this.optid = optid;
    }
}
