package com.ql.prizeclaw.mvp.model.bean;

/**
 * Text payload of an IM group message, sent and received as JSON. userAction: 0 chat message,
 * 3 user joined the group, 4 user left, 5/7/1000 global admin or custom notices; userId -1 is the admin.
 */
public class TIMMessageBean {
    private String nickname;
    private int userId;
    private String avatar;
    private int userAction;
    private String msg;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
