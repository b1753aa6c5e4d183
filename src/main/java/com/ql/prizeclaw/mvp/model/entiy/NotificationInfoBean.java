/*
 * Holds one notification record as a plain mutable bean. The classify value separates two kinds of
 * entry, and each field's own comment marks which kind uses it. Nothing is checked or derived, so
 * any field not set keeps its Java default (0, false or null). Most fields have a getter and
 * setter pair; gain_score has two getters.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class NotificationInfoBean {

    private int classify; //0系统推送 1.中奖排行
    private String avatar; // 中奖排行信息专用
    private String nickname; // 中奖排行信息专用
    private String message; // 中奖排行信息专用
    private int gain_gold; // 中奖排行信息专用
    /**
     * gain_cash is a double, so amounts carry binary floating-point rounding when they are
     * compared or formatted.
     */
    private double gain_cash; // 中奖排行信息专用
    private int gain_score; // 中奖排行信息专用
    private String busid; // 系统推送消息专用
    private String name; // 系统推送消息专用
    private String time; // 系统推送消息专用
    private String create_time; // 中奖排行&系统推送消息专用
    private int result; // 0-未处理，1-已处理
    private boolean is_book_machine;// 是否可以一键预约
    /**
     * Kept as an int flag rather than a boolean, so callers test it against 1 instead of using it
     * directly in a condition.
     */
    private int is_kgold;//是否是扭蛋机  1-是，0-否

    public int getIs_kgold() {
        return is_kgold;
    }

    public void setIs_kgold(int is_kgold) {
        this.is_kgold = is_kgold;
    }

    /**
     * Reads the same gain_score field as getGain_score below, so both names always return the same
     * number.
     */
    public int getGainScore() {
        return gain_score;
    }

    public int getGain_score() {
        return gain_score;
    }

    public void setGain_score(int gain_score) {
        this.gain_score = gain_score;
    }


    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGain_gold() {
        return gain_gold;
    }

    public void setGain_gold(int gain_gold) {
        this.gain_gold = gain_gold;
    }

    public double getGain_cash() {
        return gain_cash;
    }

    public void setGain_cash(double gain_cash) {
        this.gain_cash = gain_cash;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getResult() {
        return result;
    }

    /**
     * Stores whatever is passed; nothing restricts it to the 0 and 1 listed in the field comment.
     */
    public void setResult(int result) {
        this.result = result;
    }
}
