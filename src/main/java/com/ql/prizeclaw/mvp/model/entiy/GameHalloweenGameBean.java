/*
 * Carries two int results, gain_score and now_gold, and can cross Android component boundaries as
 * a Parcelable. Both fields have setters, and the Parcel path writes and reads them in one fixed
 * order, gain_score then now_gold.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GameHalloweenGameBean implements Parcelable {

    private int gain_score;
    private int now_gold;

    public GameHalloweenGameBean() {
    }

    public int getGain_score() {
        return gain_score;
    }

    public int getNow_gold() {
        return now_gold;
    }

    public void setGain_score(int gain_score) {
        this.gain_score = gain_score;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, because values are read back by position;
        // swapping these lines would swap the numbers, so a gain_score of 5 and now_gold of 120
        // would return as 120 and 5.
        dest.writeInt(this.gain_score);
        dest.writeInt(this.now_gold);
    }

    protected GameHalloweenGameBean(Parcel in) {
        this.gain_score = in.readInt();
        this.now_gold = in.readInt();
    }

    public static final Creator<GameHalloweenGameBean> CREATOR = new Creator<GameHalloweenGameBean>() {
        @Override
        public GameHalloweenGameBean createFromParcel(Parcel source) {
            return new GameHalloweenGameBean(source);
        }

        @Override
        public GameHalloweenGameBean[] newArray(int size) {
            return new GameHalloweenGameBean[size];
        }
    };
}
