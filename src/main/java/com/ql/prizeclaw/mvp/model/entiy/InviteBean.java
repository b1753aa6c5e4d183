/*
 * Plain data holder for an inviter: the numeric uid, the nickname and avatar for display, and the
 * scode, each with a getter and setter and no other logic. Fields start as 0 or null until set.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Inviter (users/parent, users/bind_scode): the invite code and who owns it.
 */
public class InviteBean {
    private int uid;
    private String nickname;
    private String avatar;
    private String scode;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
