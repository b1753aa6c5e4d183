/*
 * Holds one group with an int dtid, a cover string and a name, and makes it Parcelable so it can
 * be passed between Android components.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreGroupInfoBean implements Parcelable {
    /**
     * dtid : 29
     * name : 全部商品
     */

    private int dtid;
    private String cover;
    private String name;

    /**
     * This protected Parcel constructor is the only constructor, so outside code gets instances
     * through CREATOR. It must read dtid, cover and name in the same order that writeToParcel
     * writes them.
     */
    protected StoreGroupInfoBean(Parcel in) {
        dtid = in.readInt();
        cover = in.readString();
        name = in.readString();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep the order dtid, cover, name in step with the Parcel constructor, or the values will
        // land in the wrong fields.
        dest.writeInt(dtid);
        dest.writeString(cover);
        dest.writeString(name);
    }
}
