package com.ql.prizeclaw.model.bean;

/**
 * One capture in a room's record list (RoomRecordBean.olist): the player's avatar and nickname and
 * the capture time in unix seconds. Written for RoomCaptureRecordAdapter (members = what it reads).
 */
public class RoomRecordInfoBean {
    private String avatar;
    private String nickname;
    private long create_time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
