/*
 * Carries one system message and makes it Parcelable so it can be passed between screens.
 * writeToParcel and the Parcel constructor move the five fields in one fixed order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * System message (messages/info); uri is an optional link.
 */
public class MessageInfoBean implements Parcelable {
    private int mid;
    private String title;
    private String content;
    /**
     * May be null. Parcel.writeString and readString carry a null through unchanged, so a message
     * without a link stays without one.
     */
    private String uri;
    /**
     * Kept as a long, written with writeLong and read with readLong, so large values are not cut
     * down to an int.
     */
    private long create_time;

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is mid, title, content, uri, create_time, and the Parcel constructor below must
     * match it field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mid);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.uri);
        dest.writeLong(this.create_time);
    }

    public MessageInfoBean() {
    }

    protected MessageInfoBean(Parcel in) {
        this.mid = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.uri = in.readString();
        this.create_time = in.readLong();
    }

    /**
     * Static CREATOR that the Android framework looks up to rebuild messages and message arrays
     * from a Parcel.
     */
    public static final Creator<MessageInfoBean> CREATOR = new Creator<MessageInfoBean>() {
        @Override
        public MessageInfoBean createFromParcel(Parcel source) {return new MessageInfoBean(source);}

        @Override
        public MessageInfoBean[] newArray(int size) {return new MessageInfoBean[size];}
    };
}
