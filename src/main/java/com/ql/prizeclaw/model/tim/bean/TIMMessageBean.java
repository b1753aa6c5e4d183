package com.ql.prizeclaw.model.tim.bean;

/**
 * A message of the old line's IM room group, sent as JSON. userAction tells what it is:
 * 0 a chat line, 1 a failed catch, 2 a won catch, 5 a machine status change (mid, dgid, status).
 */
public class TIMMessageBean {
    private String nickname;
    private int userId;
    private String avatar;
    private int userAction;
    private String msg;
    private int mid;
    private int dgid;
    private int status;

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

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getDgid() {
        return dgid;
    }

    public void setDgid(int dgid) {
        this.dgid = dgid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
