/*
 * Holds one store item (a name, an int pid, a cover string, a cost_gold int and a classify int)
 * and makes it Parcelable so it can be passed between Android components. The sample keys in the
 * field comment leave out cover, but cover is still written and read with the others.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreInfoBean implements Parcelable {

    /**
     * "name": "yoyo",
     * "cost_gold": 185,
     * "classify": 1,
     * "pid": 102
     */

    private String name;
    private int pid;
    private String cover;
    private int cost_gold;
    private int classify;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, pid, cover, cost_gold, classify. StoreInfoBean(Parcel) reads in exactly
        // this order, so a new field must be added at the same position in both places.
        dest.writeString(this.name);
        dest.writeInt(this.pid);
        dest.writeString(this.cover);
        dest.writeInt(this.cost_gold);
        dest.writeInt(this.classify);
    }

    /**
     * Public no-arg constructor for building items in code and filling them through the setters.
     */
    public StoreInfoBean() {
    }

    protected StoreInfoBean(Parcel in) {
        this.name = in.readString();
        this.pid = in.readInt();
        this.cover = in.readString();
        this.cost_gold = in.readInt();
        this.classify = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild StoreInfoBean objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StoreInfoBean> CREATOR = new Parcelable.Creator<StoreInfoBean>() {
        @Override
        public StoreInfoBean createFromParcel(Parcel source) {
            return new StoreInfoBean(source);
        }

        @Override
        public StoreInfoBean[] newArray(int size) {
            return new StoreInfoBean[size];
        }
    };
}
