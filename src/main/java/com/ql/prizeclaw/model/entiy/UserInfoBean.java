/*
 * Holds the basic user record from users/info, filled through its setters or from the server
 * answer. model.bean.UserInfoBean extends it and adds doll_number, which the toString shown here
 * leaves out.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * User record (users/info).
 */
public class UserInfoBean {
    private int uid;
    private String nickname;
    private String avatar;
    /**
     * The user's invite code, also passed to sharing as ShareBean's scode.
     */
    private String scode;
    /**
     * The current coin balance as a whole int.
     */
    private int now_gold;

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

    public int getNow_gold() {
        return now_gold;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    @Override
    public String toString() {
        // Prints all five fields for logging, with string fields in quotes, so a missing string
        // shows as 'null'.
        return "UserInfoBean{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", scode='" + scode + '\'' +
                ", now_gold=" + now_gold +
                '}';
    }
}
