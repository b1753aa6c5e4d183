/*
 * Holds one banner's id, picture, tap action and target uri, plus second_redirect,
 * second_image_url and second_uri for a follow-up page, and a long timestamp. It is Parcelable.
 * writeToParcel writes the eight fields in declaration order, mixing ints, strings and one long.
 * The protected constructor reads them back in that order, and CREATOR calls it.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Banner from banners/list. action/uri say where a tap leads, second_* is the follow-up page;
 * timestamp is set locally when the banner was last shown.
 */
public class BannerConfigBean implements Parcelable {
    private int bid;
    private String image_url;
    private int action;
    private String uri;
    private int second_redirect;
    private String second_image_url;
    private String second_uri;
    /**
     * A long, so it is written with writeLong and read with readLong; using the int variants would
     * misread the value.
     */
    private long timestamp;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getSecond_redirect() {
        return second_redirect;
    }

    public void setSecond_redirect(int second_redirect) {
        this.second_redirect = second_redirect;
    }

    public String getSecond_image_url() {
        return second_image_url;
    }

    public void setSecond_image_url(String second_image_url) {
        this.second_image_url = second_image_url;
    }

    public String getSecond_uri() {
        return second_uri;
    }

    public void setSecond_uri(String second_uri) {
        this.second_uri = second_uri;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The types must line up with the reader: int, string, int, string, int, string, string, long.
     * For example, a banner with bid 5 and action 2 is written as 5, image_url, 2, uri and so on,
     * and each value is read back into the same field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bid);
        dest.writeString(this.image_url);
        dest.writeInt(this.action);
        dest.writeString(this.uri);
        dest.writeInt(this.second_redirect);
        dest.writeString(this.second_image_url);
        dest.writeString(this.second_uri);
        dest.writeLong(this.timestamp);
    }

    public BannerConfigBean() {
    }

    /**
     * This must stay in step with writeToParcel. A field added to one but not the other shifts
     * every read that follows it.
     */
    protected BannerConfigBean(Parcel in) {
        this.bid = in.readInt();
        this.image_url = in.readString();
        this.action = in.readInt();
        this.uri = in.readString();
        this.second_redirect = in.readInt();
        this.second_image_url = in.readString();
        this.second_uri = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator<BannerConfigBean> CREATOR = new Creator<BannerConfigBean>() {
        @Override
        public BannerConfigBean createFromParcel(Parcel source) {return new BannerConfigBean(source);}

        @Override
        public BannerConfigBean[] newArray(int size) {return new BannerConfigBean[size];}
    };
}
