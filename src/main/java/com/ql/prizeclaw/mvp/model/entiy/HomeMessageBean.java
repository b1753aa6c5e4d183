/*
 * One announcement message with amid, content, title and create_time; HomeMessageResponse wraps
 * one of these. The parcel holds three strings and then one int, in declaration order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMessageBean implements Parcelable {
    /**
     * amid : 180101145162
     * content : 匿名  领取了无忧无愁抱枕
     * title : 19点58分
     */

    private String amid;
    private String content;
    private String title;
    /**
     * create_time is not in the sample above and stays 0 when it is not provided.
     */
    private int create_time;

    public HomeMessageBean() {
    }

    public String getAmid() {
        return amid;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setAmid(String amid) {
        this.amid = amid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amid);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeInt(this.create_time);
    }

    /**
     * readString gives back null wherever a null string was written, so null fields come through
     * the round trip as null.
     */
    protected HomeMessageBean(Parcel in) {
        this.amid = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.create_time = in.readInt();
    }

    public static final Creator<HomeMessageBean> CREATOR = new Creator<HomeMessageBean>() {
        @Override
        public HomeMessageBean createFromParcel(Parcel source) {
            return new HomeMessageBean(source);
        }

        @Override
        public HomeMessageBean[] newArray(int size) {
            return new HomeMessageBean[size];
        }
    };
}
