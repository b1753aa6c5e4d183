/*
 * Holds one game record, with its costs and gains, times, appeal state and identifiers, and passes
 * it between Android components through Parcel. A Parcel stores values by position, not by name,
 * so writeToParcel and the Parcel constructor must handle the same values, with the same types, in
 * the same order. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 * Only appealed, end_time, now_timestamp, isPause and result have setters, so every other field
 * keeps the value it was filled with.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GameRecordInfo implements Parcelable{

    private String content;
    /**
     * The cost, gain and roll amounts are Strings here, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String cost_gold;
    private String cost_diamonds;
    private String gain_cash;
    private String gain_score;
    private String gain_gold;
    private String roll_gold;
    /**
     * create_time and end_time are 32-bit ints, while appeal_update_time is a long and goes
     * through writeLong/readLong.
     */
    private int create_time;
    private int end_time;
    private long appeal_update_time;
    private int use_roll;
    private String name;
    private String image_url;
    private String feedback;
    private int appealed;
    private int result;
    /**
     * Starts as true for records made with the no-arg constructor; the Parcel constructor replaces
     * it with the value that was sent.
     */
    private boolean isPause = true;

    private int now_timestamp;
    private int odds;             //赔率
    private int prid;             //游戏记录
    private int crid;             //房间id
    private int bgrid;
    private int hrid;
    private int has_callback;     //是否可追回 1可   0不可
    private int is_kgold;         //是否是竞技币

    public long getAppeal_update_time() {
        return appeal_update_time;
    }

    public int getAppealed() {
        return appealed;
    }

    public int getBgrid() {
        return bgrid;
    }

    public String getContent() {
        return content;
    }

    public String getCost_diamonds() {
        return cost_diamonds;
    }

    public String getCost_gold() {
        return cost_gold;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getCrid() {
        return crid;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getGain_cash() {
        return gain_cash;
    }

    public String getGain_gold() {
        return gain_gold;
    }

    public String getGain_score() {
        return gain_score;
    }

    public int getHas_callback() {
        return has_callback;
    }

    public int getHrid() {
        return hrid;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_kgold() {
        return is_kgold;
    }

    public String getName() {
        return name;
    }

    public int getNow_timestamp() {
        return now_timestamp;
    }

    public int getOdds() {
        return odds;
    }

    public int getPrid() {
        return prid;
    }

    public int getResult() {
        return result;
    }

    public String getRoll_gold() {
        return roll_gold;
    }

    public int getUse_roll() {
        return use_roll;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * These five setters let a record be updated in place without building a new object; all other
     * fields have getters only.
     */
    public void setAppealed(int appealed) {
        this.appealed = appealed;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setNow_timestamp(int now_timestamp) {
        this.now_timestamp = now_timestamp;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Leaves ints at 0, strings null and isPause true until the fields are filled.
     */
    public GameRecordInfo() {
    }

    /**
     * The write order does not follow declaration order: has_callback comes straight after
     * isPause, ahead of now_timestamp. The Parcel constructor reads it at the same point, and
     * moving it on only one side would shift every int after it into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.cost_gold);
        dest.writeString(this.cost_diamonds);
        dest.writeString(this.gain_cash);
        dest.writeString(this.gain_score);
        dest.writeString(this.gain_gold);
        dest.writeString(this.roll_gold);
        dest.writeInt(this.create_time);
        dest.writeInt(this.end_time);
        dest.writeLong(this.appeal_update_time);
        dest.writeInt(this.use_roll);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.feedback);
        dest.writeInt(this.appealed);
        dest.writeInt(this.result);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isPause ? (byte) 1 : (byte) 0);
        dest.writeInt(this.has_callback);
        dest.writeInt(this.now_timestamp);
        dest.writeInt(this.odds);
        dest.writeInt(this.prid);
        dest.writeInt(this.crid);
        dest.writeInt(this.bgrid);
        dest.writeInt(this.hrid);
        dest.writeInt(this.is_kgold);
    }

    /**
     * Must read exactly the sequence writeToParcel writes, including each type. For example,
     * reading appeal_update_time with readInt instead of readLong would misalign use_roll and
     * everything after it.
     */
    protected GameRecordInfo(Parcel in) {
        this.content = in.readString();
        this.cost_gold = in.readString();
        this.cost_diamonds = in.readString();
        this.gain_cash = in.readString();
        this.gain_score = in.readString();
        this.gain_gold = in.readString();
        this.roll_gold = in.readString();
        this.create_time = in.readInt();
        this.end_time = in.readInt();
        this.appeal_update_time = in.readLong();
        this.use_roll = in.readInt();
        this.name = in.readString();
        this.image_url = in.readString();
        this.feedback = in.readString();
        this.appealed = in.readInt();
        this.result = in.readInt();
        // Any nonzero byte reads back as true.
        this.isPause = in.readByte() != 0;
        this.has_callback = in.readInt();
        this.now_timestamp = in.readInt();
        this.odds = in.readInt();
        this.prid = in.readInt();
        this.crid = in.readInt();
        this.bgrid = in.readInt();
        this.hrid = in.readInt();
        this.is_kgold = in.readInt();
    }

    /**
     * Returns 0 because none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to unparcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<GameRecordInfo> CREATOR = new Creator<GameRecordInfo>() {
        @Override
        public GameRecordInfo createFromParcel(Parcel source) {
            return new GameRecordInfo(source);
        }

        @Override
        public GameRecordInfo[] newArray(int size) {
            return new GameRecordInfo[size];
        }
    };
}
