/*
 * Holds three ints, timestamp, prid and record_no, and passes them between Android components as a
 * Parcelable.
 */
package com.ql.prizeclaw.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GPusherStartBean implements Parcelable {
    private int timestamp;//系统时间戳
    private int prid;//陪推ID
    private int record_no;//唯一记录

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getPrid() {
        return prid;
    }

    public void setPrid(int prid) {
        this.prid = prid;
    }

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes timestamp, prid and record_no in that order, and the Parcel constructor must read
        // them in the same order. Because all three are ints, a mismatch swaps the values silently
        // instead of failing.
        dest.writeInt(this.timestamp);
        dest.writeInt(this.prid);
        dest.writeInt(this.record_no);
    }

    public GPusherStartBean() {
    }

    protected GPusherStartBean(Parcel in) {
        this.timestamp = in.readInt();
        this.prid = in.readInt();
        this.record_no = in.readInt();
    }

    /**
     * Lets the framework rebuild instances through the protected constructor. newArray only
     * allocates the array and fills no slots.
     */
    public static final Parcelable.Creator<GPusherStartBean> CREATOR = new Parcelable.Creator<GPusherStartBean>() {
        @Override
        public GPusherStartBean createFromParcel(Parcel source) {
            return new GPusherStartBean(source);
        }

        @Override
        public GPusherStartBean[] newArray(int size) {
            return new GPusherStartBean[size];
        }
    };
}
