package com.ql.prizeclaw.catchmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One claw machine of the home list: picture resource, room number, status (1 空闲, 2 维护中),
 * price in coins per play and prize name. Passed to the game screen as a Parcelable extra.
 */
public class WaWaBean implements Parcelable {
    private int resId;
    private int num;
    private int status;
    private int gold;
    private String name;

    public WaWaBean(int resId, int num, int status, int gold, String name) {
        this.resId = resId;
        this.num = num;
        this.status = status;
        this.gold = gold;
        this.name = name;
    }

    protected WaWaBean(Parcel in) {
        resId = in.readInt();
        num = in.readInt();
        status = in.readInt();
        gold = in.readInt();
        name = in.readString();
    }

    public static final Creator<WaWaBean> CREATOR = new Creator<WaWaBean>() {
        @Override
        public WaWaBean createFromParcel(Parcel in) {
            return new WaWaBean(in);
        }

        @Override
        public WaWaBean[] newArray(int size) {
            return new WaWaBean[size];
        }
    };

    public int getResId() {
        return resId;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public int getGold() {
        return gold;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(resId);
        dest.writeInt(num);
        dest.writeInt(status);
        dest.writeInt(gold);
        dest.writeString(name);
    }
}
