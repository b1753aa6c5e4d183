/*
 * Holds one ranking entry's user id, nickname and avatar; each starts as 0 or null and is set only
 * through the setters.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Home ranking entry (activity/index_ranking/info).
 */
public class CompetitorBean {
    private int uid;
    private String nickname;
    private String avatar;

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
}
