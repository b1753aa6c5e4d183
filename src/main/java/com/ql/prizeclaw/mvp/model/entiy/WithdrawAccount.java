/*
 * Holds withdrawal account details (an alipay name and account, a wx account and a wx openId bind
 * status) and parcels them as three strings followed by one int.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawAccount implements Parcelable {
    /**
     * ali_name and ali_account have no accessors in this class, but they are still written and
     * read by the Parcel code below.
     */
    private String ali_name;
    private String ali_account;
    private String wx_account;
    private int wx_openId_bind_status;

    public String getWx_account() {
        return wx_account;
    }

    public int getWx_openId_bind_status() {
        return wx_openId_bind_status;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public void setWx_openId_bind_status(int wx_openId_bind_status) {
        this.wx_openId_bind_status = wx_openId_bind_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ali_name);
        dest.writeString(this.ali_account);
        dest.writeString(this.wx_account);
        dest.writeInt(this.wx_openId_bind_status);
    }

    public WithdrawAccount() {
    }

    /**
     * Reads three strings and then the int, matching writeToParcel. The strings share one type, so
     * a reordered read would misplace values without any error.
     */
    protected WithdrawAccount(Parcel in) {
        this.ali_name = in.readString();
        this.ali_account = in.readString();
        this.wx_account = in.readString();
        this.wx_openId_bind_status = in.readInt();
    }

    /**
     * The framework finds this static CREATOR to rebuild WithdrawAccount objects and arrays from a
     * Parcel.
     */
    public static final Creator<WithdrawAccount> CREATOR = new Creator<WithdrawAccount>() {
        @Override
        public WithdrawAccount createFromParcel(Parcel source) {return new WithdrawAccount(source);}

        @Override
        public WithdrawAccount[] newArray(int size) {return new WithdrawAccount[size];}
    };
}
