/*
 * Carries share content between Android components as a Parcelable. A bean is built with the empty
 * constructor and its setters, written field by field in writeToParcel, and rebuilt by CREATOR
 * through the Parcel constructor. The two field lists must stay in the same order and use the same
 * types, because a Parcel is read back in the order it was written. type is the only field that is
 * not a String.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the old line's share dialog shares: a page (url, title, desc, icon), the sharer's
 * invite code (scode), and for a capture its record number (record_no) and type.
 */
public class ShareBean implements Parcelable {

    private String url;
    private String title;
    private String desc;
    private String icon;
    private String scode;
    private String record_no;
    private int type;

    /**
     * Used when building a bean in code, where all fields start as null or 0 until the setters
     * fill them.
     */
    public ShareBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, six strings and then the
     * int. If the two orders differ, values end up in the wrong fields, or the reading goes past
     * the end of the data.
     */
    public ShareBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        desc = in.readString();
        icon = in.readString();
        scode = in.readString();
        record_no = in.readString();
        type = in.readInt();
    }

    /**
     * The Android framework calls this to rebuild ShareBean objects from a Parcel, and to make
     * typed arrays of them.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this class must be written here and read in the Parcel constructor at
        // the same position.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(icon);
        dest.writeString(scode);
        dest.writeString(record_no);
        dest.writeInt(type);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
