/*
 * Holds one doll's data and lets it move between Android components as a Parcelable. writeToParcel
 * flattens the four fields, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Doll of a claw machine room: gift id, name, cover and the gold one try costs.
 */
public class GameWWDollInfo implements Parcelable {
    private int dgid;
    private String name;
    private String cover;
    private int cost_gold;

    public int getDgid() {
        return dgid;
    }

    public void setDgid(int dgid) {
        this.dgid = dgid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, string, string, int, and the Parcel constructor must read in
        // exactly this order or values land in the wrong fields.
        dest.writeInt(this.dgid);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeInt(this.cost_gold);
    }

    public GameWWDollInfo() {
    }

    protected GameWWDollInfo(Parcel in) {
        this.dgid = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.cost_gold = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild a doll from a Parcel or to make an array of
     * them.
     */
    public static final Creator<GameWWDollInfo> CREATOR = new Creator<GameWWDollInfo>() {
        @Override
        public GameWWDollInfo createFromParcel(Parcel source) {return new GameWWDollInfo(source);}

        @Override
        public GameWWDollInfo[] newArray(int size) {return new GameWWDollInfo[size];}
    };
}
