/*
 * Holds seven int values: timestamp, optid, record_no, gold gained and spent, and score gained and
 * current. Each has a setter, and optid has two. Parceling covers only timestamp, optid and
 * record_no, so a copy rebuilt from a Parcel keeps the four gold and score fields at zero.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePinballGameBean implements Parcelable {

    private int timestamp;
    private int optid;
    private int gain_gold;
    private int cost_gold;
    private int gain_score;
    private int now_score;
    private int record_no;

    public GamePinballGameBean() {
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public int getGain_gold() {
        return gain_gold;
    }

    public int getGain_score() {
        return gain_score;
    }

    public int getNow_score() {
        return now_score;
    }

    public int getOptid() {
        return optid;
    }

    public int getRecord_no() {
        return record_no;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public void setGain_gold(int gain_gold) {
        this.gain_gold = gain_gold;
    }

    public void setGain_score(int gain_score) {
        this.gain_score = gain_score;
    }

    public void setOptid(int optid) {
        this.optid = optid;
    }

    /**
     * Writes the same optid field as setOptid, so either name can be used and the later call wins.
     */
    public void setOptrid(int optid) {
        this.optid = optid;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes timestamp, optid and record_no in that order; the constructor below reads the
        // same three in the same order, and gain_gold, cost_gold, gain_score and now_score are not
        // part of the parcel.
        dest.writeInt(this.timestamp);
        dest.writeInt(this.optid);
        dest.writeInt(this.record_no);
    }

    /**
     * Rebuilds only the three parceled fields; the other four stay at the int default, so a bean
     * with gain_gold 50 comes back with gain_gold 0.
     */
    protected GamePinballGameBean(Parcel in) {
        this.timestamp = in.readInt();
        this.optid = in.readInt();
        this.record_no = in.readInt();
    }

    public static final Creator<GamePinballGameBean> CREATOR = new Creator<GamePinballGameBean>() {
        @Override
        public GamePinballGameBean createFromParcel(Parcel source) {
            return new GamePinballGameBean(source);
        }

        @Override
        public GamePinballGameBean[] newArray(int size) {
            return new GamePinballGameBean[size];
        }
    };
}
