package com.ql.prizeclaw.model.bean;

/**
 * One clock-in star of the day (earliest / best / hardest): who, and the value the star row shows
 * (sign time in unix seconds, cash in yuan, days signed in a row). Written for ClockTodayStarAdapter
 * and ClockAwardInfo (members = what they read).
 */
public class ClockStarBean {
    private int uid;
    /** "earliest", "best" or "hardest". */
    private String type;
    private String nickname;
    private String avatar;
    private long sign_time;
    private double cash;
    private int sign_days;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public long getSign_time() {
        return sign_time;
    }

    public void setSign_time(long sign_time) {
        this.sign_time = sign_time;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getSign_days() {
        return sign_days;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }
}
