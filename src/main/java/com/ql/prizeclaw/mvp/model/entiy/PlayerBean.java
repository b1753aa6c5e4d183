/*
 * Describes one player as an avatar string plus int status, location and uid values, each with a
 * plain getter and setter. The class comment gives sample values. toString prints the three int
 * fields only.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class PlayerBean {


    /**
     * status : 2
     * location : 1
     * uid : 302
     */

    private String avatar;
    private int status;
    private int location;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public int getLocation() {
        return location;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The avatar is left out, so the avatar string does not appear in any log built from this
        // method.
        return "PlayerBean{" +
                "status=" + status +
                ", location=" + location +
                ", uid=" + uid +
                '}';
    }
}
