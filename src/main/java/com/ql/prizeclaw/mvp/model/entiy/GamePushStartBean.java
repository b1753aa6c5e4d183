/*
 * Holds three ints, timestamp, prid and use_roll, and can be parceled. use_roll has a getter but
 * no setter, so it gets a value only from a Parcel or from reflective field writes.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePushStartBean implements Parcelable {
    private int timestamp;

    private int prid;
    private int use_roll;

    public GamePushStartBean() {
    }

    public int getPrid() {
        return prid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getUse_roll() {
        return use_roll;
    }

    public void setPrid(int prid) {
        this.prid = prid;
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
        // The Parcel constructor reads these three in the same order, timestamp, prid, use_roll,
        // since Parcel values carry no names.
        dest.writeInt(this.timestamp);
        dest.writeInt(this.prid);
        dest.writeInt(this.use_roll);
    }

    protected GamePushStartBean(Parcel in) {
        this.timestamp = in.readInt();
        this.prid = in.readInt();
        this.use_roll = in.readInt();
    }

    public static final Creator<GamePushStartBean> CREATOR = new Creator<GamePushStartBean>() {
        @Override
        public GamePushStartBean createFromParcel(Parcel source) {
            return new GamePushStartBean(source);
        }

        @Override
        public GamePushStartBean[] newArray(int size) {
            return new GamePushStartBean[size];
        }
    };
}
