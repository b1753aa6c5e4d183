/*
 * A Parcelable message that carries a uid, a gpid, a period number, a goods name and a read flag.
 * The three-argument constructor sets only gpid, period_no and good_name, so uid stays 0 and
 * isRead stays false. The Parcel constructor restores all five fields in the same order that
 * writeToParcel writes them. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.ql.prizeclaw.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HuopinMsg implements Parcelable {
    private int uid;
    private int gpid;
    private int period_no;
    private String good_name;
    /**
     * Changed only through setRead. It starts false for every constructor except the Parcel one.
     */
    private boolean isRead;

    public HuopinMsg(int gpid, int period_no, String good_name) {
        this.gpid = gpid;
        this.period_no = period_no;
        this.good_name = good_name;
    }

    public String getGood_name() {
        return good_name;
    }

    public int getGpid() {
        return gpid;
    }

    public int getPeriod_no() {
        return period_no;
    }

    public int getUid() {
        return uid;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.gpid);
        dest.writeInt(this.period_no);
        dest.writeString(this.good_name);
        // A boolean has no direct write here, so it is stored as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    public HuopinMsg() {
    }

    /**
     * Reads uid, gpid, period_no, good_name and the read byte in the order they were written. Any
     * nonzero byte restores isRead as true. If either side is reordered, every later field is
     * misread.
     */
    protected HuopinMsg(Parcel in) {
        this.uid = in.readInt();
        this.gpid = in.readInt();
        this.period_no = in.readInt();
        this.good_name = in.readString();
        this.isRead = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HuopinMsg> CREATOR = new Creator<HuopinMsg>() {
        @Override
        public HuopinMsg createFromParcel(Parcel source) {
            return new HuopinMsg(source);
        }

        @Override
        public HuopinMsg[] newArray(int size) {
            return new HuopinMsg[size];
        }
    };
}
