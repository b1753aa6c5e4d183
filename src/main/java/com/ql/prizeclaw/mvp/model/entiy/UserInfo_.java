/*
 * Holds one user's identifiers and balances (gold, score, cash, diamonds), the avatar, nickname
 * and scode, and alipay and wx account strings, and carries them in a Parcel. The thirteen fields
 * go out as five ints, a double, an int and six strings. The Parcel constructor must repeat that
 * order field for field. toString reports only part of this state.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo_ implements Parcelable {
    private int bind_time;
    private int uid;
    private int parent;
    private int now_gold;
    private int now_score;
    /**
     * now_cash is the only double among the balances, so it is parcelled with writeDouble and
     * readDouble rather than the int calls used for the others.
     */
    private double now_cash;
    private int now_diamonds;
    private String avatar;
    private String nickname;
    private String scode;
    private String alipay_name;
    private String alipay_account;
    private String wx_account;

    public String getAvatar() {
        return avatar;
    }

    public int getBind_time() {
        return bind_time;
    }

    public String getNickname() {
        return nickname;
    }

    public double getNow_cash() {
        return now_cash;
    }

    public int getNow_diamonds() {
        return now_diamonds;
    }

    public int getNow_gold() {
        return now_gold;
    }

    public int getNow_score() {
        return now_score;
    }

    public int getParent() {
        return parent;
    }

    public String getScode() {
        return scode;
    }

    public int getUid() {
        return uid;
    }

    public String getWx_account() {
        return wx_account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBind_time(int bind_time) {
        this.bind_time = bind_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNow_cash(double now_cash) {
        this.now_cash = now_cash;
    }

    public void setNow_diamonds(int now_diamonds) {
        this.now_diamonds = now_diamonds;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    public void setNow_score(int now_score) {
        this.now_score = now_score;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "UserInfo_{" +
                "bind_time=" + bind_time +
                ", uid=" + uid +
                ", parent=" + parent +
                ", now_gold=" + now_gold +
                ", now_cash=" + now_cash +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", scode='" + scode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bind_time);
        dest.writeInt(this.uid);
        dest.writeInt(this.parent);
        dest.writeInt(this.now_gold);
        dest.writeInt(this.now_score);
        // The double sits between two ints. It must be read with readDouble at exactly this point,
        // or now_diamonds and every string after it would be read from the wrong bytes.
        dest.writeDouble(this.now_cash);
        dest.writeInt(this.now_diamonds);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.scode);
        // alipay_name and alipay_account have no getters or setters in this class, yet they still
        // travel through the Parcel along with the other fields.
        dest.writeString(this.alipay_name);
        dest.writeString(this.alipay_account);
        dest.writeString(this.wx_account);
    }

    public UserInfo_() {
    }

    /**
     * Reads in writeToParcel's order: bind_time, uid, parent, now_gold, now_score, now_cash,
     * now_diamonds, then avatar, nickname, scode, alipay_name, alipay_account, wx_account.
     */
    protected UserInfo_(Parcel in) {
        this.bind_time = in.readInt();
        this.uid = in.readInt();
        this.parent = in.readInt();
        this.now_gold = in.readInt();
        this.now_score = in.readInt();
        this.now_cash = in.readDouble();
        this.now_diamonds = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.scode = in.readString();
        this.alipay_name = in.readString();
        this.alipay_account = in.readString();
        this.wx_account = in.readString();
    }

    /**
     * The framework finds this static CREATOR to rebuild UserInfo_ objects and arrays from a
     * Parcel.
     */
    public static final Creator<UserInfo_> CREATOR = new Creator<UserInfo_>() {
        @Override
        public UserInfo_ createFromParcel(Parcel source) {return new UserInfo_(source);}

        @Override
        public UserInfo_[] newArray(int size) {return new UserInfo_[size];}
    };
}
