/*
 * Holds one room push, either filled field by field from websocket JSON or built from an IM
 * message by the second constructor. That constructor copies only action, uid, nickname, avatar
 * and mes from the TIMMessageBean. busid, the gain and score strings, result, location, optid,
 * type, bingo, doll_name, pmid and button_status keep 0 or null. The no-argument constructor
 * leaves every field at its default, so the setters or a JSON parser can fill it.
 */
package com.ql.prizeclaw.mvp.model.bean;

/**
 * Content of a websocket or IM push: the ws "data" JSON (room and result fields) with action set to
 * the message classify, or a room chat message built from a TIMMessageBean.
 */
public class RoomContent {
    /**
     * For IM-built instances this holds the TIMMessageBean userAction, so the one field carries
     * message kinds from both sources.
     */
    private int action;
    /**
     * When copied from an IM message this is the userId, which is -1 for the admin.
     */
    private int uid;
    private int busid;
    private String nickname;
    private String avatar;
    private String mes;
    /**
     * Gain and score amounts are kept as strings, not numbers, so callers must parse them before
     * doing arithmetic.
     */
    private String gain_score;
    private String gain_gold;
    private String gain_cash;
    private String now_score;
    private int result;
    private int location;
    private int optid;
    private int type;
    private int bingo;
    private String doll_name;
    private int pmid;
    private int button_status;

    public RoomContent() {
    }

    /**
     * Room message from IM: sender, text and the user action of the message.
     */
    public RoomContent(TIMMessageBean messageBean) {
        // messageBean must not be null; a null argument throws NullPointerException on this first
        // read.
        this.action = messageBean.getUserAction();
        this.uid = messageBean.getUserId();
        this.nickname = messageBean.getNickname();
        this.avatar = messageBean.getAvatar();
        this.mes = messageBean.getMsg();
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getBusid() {
        return busid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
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

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getGain_score() {
        return gain_score;
    }

    public void setGain_score(String gain_score) {
        this.gain_score = gain_score;
    }

    public String getGain_gold() {
        return gain_gold;
    }

    public void setGain_gold(String gain_gold) {
        this.gain_gold = gain_gold;
    }

    public String getGain_cash() {
        return gain_cash;
    }

    public void setGain_cash(String gain_cash) {
        this.gain_cash = gain_cash;
    }

    public String getNow_score() {
        return now_score;
    }

    public void setNow_score(String now_score) {
        this.now_score = now_score;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getOptid() {
        return optid;
    }

    public void setOptid(int optid) {
        this.optid = optid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBingo() {
        return bingo;
    }

    public void setBingo(int bingo) {
        this.bingo = bingo;
    }

    public String getDoll_name() {
        return doll_name;
    }

    public void setDoll_name(String doll_name) {
        this.doll_name = doll_name;
    }

    public int getPmid() {
        return pmid;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }
}
