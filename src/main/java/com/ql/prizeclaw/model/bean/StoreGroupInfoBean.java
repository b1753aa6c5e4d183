/*
 * Parcelable store group holding dtid, cover and name. The parcel constructor and writeToParcel
 * use the same order: dtid, then cover, then name.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreGroupInfoBean implements Parcelable {
    private int dtid;
    private String cover;
    private String name;

    /**
     * Must read in the write order, dtid, cover, name. Swapping the two String reads would
     * silently exchange cover and name.
     */
    protected StoreGroupInfoBean(Parcel in) {
        dtid = in.readInt();
        cover = in.readString();
        name = in.readString();
    }

    /**
     * Rebuilds instances through the protected constructor. newArray returns an array of nulls.
     */
    public static final Creator<StoreGroupInfoBean> CREATOR = new Creator<StoreGroupInfoBean>() {
        @Override
        public StoreGroupInfoBean createFromParcel(Parcel in) {
            return new StoreGroupInfoBean(in);
        }

        @Override
        public StoreGroupInfoBean[] newArray(int size) {
            return new StoreGroupInfoBean[size];
        }
    };

    public int getDtid() {
        return dtid;
    }

    public void setDtid(int dtid) {
        this.dtid = dtid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order, matching the reads in the parcel constructor.
        dest.writeInt(dtid);
        dest.writeString(cover);
        dest.writeString(name);
    }
}
