/*
 * A Parcelable banner entry with title, description, jump uri and a conver string. Its only
 * constructor reads from a Parcel in the same order that writeToParcel writes: title, desc, uri,
 * conver. The class exposes no getters or setters.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfo implements Parcelable {
    private String title; //标题
    private String desc;  //描述
    private String uri;   //跳转url
    private String conver;

    /**
     * The sole constructor. The read order must match writeToParcel, because a change on one side
     * alone would put values in the wrong fields.
     */
    protected BannerInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        uri = in.readString();
        conver = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(uri);
        dest.writeString(conver);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
