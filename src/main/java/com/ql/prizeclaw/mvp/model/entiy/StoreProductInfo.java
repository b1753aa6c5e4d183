/*
 * Describes one store product (prices, cover, name, remaining stock and detail lines) and carries
 * it in a Parcel. writeToParcel and the Parcel constructor form a pair that must handle the seven
 * fields in exactly the same order. Every field except cost_gold has a setter, so cost_gold is
 * filled here only by the Parcel constructor.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreProductInfo implements Parcelable {
    private int virtual_type;
    private int cost_score;
    /**
     * The price in coins, which the earlier product dialog (activitymodule) reads.
     */
    private int cost_gold;
    private String cover;
    private String name;
    private int remain;
    private List<String> detail;

    public int getCost_score() {
        return cost_score;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public int getRemain() {
        return remain;
    }

    public int getVirtual_type() {
        return virtual_type;
    }

    public void setCost_score(int cost_score) {
        this.cost_score = cost_score;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setVirtual_type(int virtual_type) {
        this.virtual_type = virtual_type;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, int, int, string, string, int, string list. Adding a field means inserting
        // it at the same position in both methods.
        dest.writeInt(this.virtual_type);
        dest.writeInt(this.cost_score);
        dest.writeInt(this.cost_gold);
        // writeString accepts null, and readString in the constructor gives null back, so an unset
        // cover or name survives the round trip as null.
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeInt(this.remain);
        // writeStringList also accepts null and writes a marker, so the matching
        // createStringArrayList returns null rather than an empty list.
        dest.writeStringList(this.detail);
    }

    public StoreProductInfo() {
    }

    protected StoreProductInfo(Parcel in) {
        this.virtual_type = in.readInt();
        this.cost_score = in.readInt();
        this.cost_gold = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
        this.remain = in.readInt();
        // Builds a new ArrayList from the Parcel, so after unparcelling, detail is a list separate
        // from the sender's.
        this.detail = in.createStringArrayList();
    }

    /**
     * The framework finds this static CREATOR to turn a Parcel back into a StoreProductInfo or to
     * allocate an array of them.
     */
    public static final Creator<StoreProductInfo> CREATOR = new Creator<StoreProductInfo>() {
        @Override
        public StoreProductInfo createFromParcel(Parcel source) {return new StoreProductInfo(source);}

        @Override
        public StoreProductInfo[] newArray(int size) {return new StoreProductInfo[size];}
    };
}
