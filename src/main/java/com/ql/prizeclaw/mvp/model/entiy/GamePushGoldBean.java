/*
 * Holds a snapshot of current gold, score, cash and diamonds, gold spent, gains in gold, score and
 * cash, start and finish longs, a float process and two more ints, and can be parceled. Cash
 * values are doubles, while gold, score and diamonds are ints. writeToParcel and the Parcel
 * constructor list all thirteen fields in the same order with matching types.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePushGoldBean implements Parcelable {


    /**
     * Builds one line from eleven of the fields in a fixed layout, such as now_gold=100,
     * cost_gold=10.
     */
    @Override
    public String toString() {
        return "GamePushGoldBean{" +
                "now_gold=" + now_gold +
                ", cost_gold=" + cost_gold +
                ", now_score=" + now_score +
                ", now_cash=" + now_cash +
                ", gain_score=" + gain_score +
                ", gain_cash=" + gain_cash +
                ", start=" + start +
                ", finish=" + finish +
                ", process=" + process +
                ", super_power=" + super_power +
                ", use_roll=" + use_roll +
                '}';
    }

    private int now_diamonds;
    private int now_gold;
    private int cost_gold;
    private int now_score;

    public int getNow_diamonds() {
        return now_diamonds;
    }

    public void setNow_diamonds(int now_diamonds) {
        this.now_diamonds = now_diamonds;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    /**
     * Cash is a double, so sums of these values can show binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double getNow_cash() {
        return now_cash;
    }

    public int getGain_score() {
        return gain_score;
    }

    public double getGain_cash() {
        return gain_cash;
    }

    public GamePushGoldBean() {
    }

    public int getNow_gold() {
        return now_gold;
    }

    public int getGain_gold() {
        return gain_gold;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    public int getNow_score() {
        return now_score;
    }

    /**
     * Declaration order has no effect on parceling; only the sequence in writeToParcel and the
     * Parcel constructor matters.
     */
    private double now_cash;
    private int gain_gold;
    private int gain_score;
    private double gain_cash;
    private long start;
    private long finish;
    private float process;
    private int super_power;
    private int use_roll;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public float getProcess() {
        return process;
    }

    public int getSuper_power() {
        return super_power;
    }

    public int getUse_roll() {
        return use_roll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write type must match the read at the same position, readInt for writeInt,
        // readDouble for writeDouble and so on; reading a double where an int was written would
        // shift every later value.
        dest.writeInt(this.now_gold);
        dest.writeInt(this.now_score);
        dest.writeDouble(this.now_cash);
        dest.writeInt(this.now_diamonds);
        dest.writeInt(this.cost_gold);
        dest.writeInt(this.gain_gold);
        dest.writeInt(this.gain_score);
        dest.writeDouble(this.gain_cash);
        dest.writeLong(this.start);
        dest.writeLong(this.finish);
        dest.writeFloat(this.process);
        dest.writeInt(this.super_power);
        dest.writeInt(this.use_roll);
    }

    /**
     * Mirrors writeToParcel step for step, thirteen reads for thirteen writes, starting with
     * now_gold and ending with use_roll.
     */
    protected GamePushGoldBean(Parcel in) {
        this.now_gold = in.readInt();
        this.now_score = in.readInt();
        this.now_cash = in.readDouble();
        this.now_diamonds = in.readInt();
        this.cost_gold = in.readInt();
        this.gain_gold = in.readInt();
        this.gain_score = in.readInt();
        this.gain_cash = in.readDouble();
        this.start = in.readLong();
        this.finish = in.readLong();
        this.process = in.readFloat();
        this.super_power = in.readInt();
        this.use_roll = in.readInt();
    }

    public static final Creator<GamePushGoldBean> CREATOR = new Creator<GamePushGoldBean>() {
        @Override
        public GamePushGoldBean createFromParcel(Parcel source) {
            return new GamePushGoldBean(source);
        }

        @Override
        public GamePushGoldBean[] newArray(int size) {
            return new GamePushGoldBean[size];
        }
    };
}
