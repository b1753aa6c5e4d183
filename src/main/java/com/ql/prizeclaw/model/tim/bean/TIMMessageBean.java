package com.ql.prizeclaw.model.tim.bean;

/**
 * A message of the old line's IM room group, sent as JSON: the later line's room message
 * (nickname, userId, avatar, userAction, msg) plus a machine's mid, dgid and status. userAction tells
 * what it is: 0 a chat line, 1 a failed catch, 2 a won catch, 5 a machine status change (mid, dgid, status).
 */
public class TIMMessageBean extends com.ql.prizeclaw.mvp.model.bean.TIMMessageBean {
    private int mid;
    private int dgid;
    private int status;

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
