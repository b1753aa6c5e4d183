/*
 * Wraps a single phone number string so it can be passed between Android components in a Parcel.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPhoneInfo  implements Parcelable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the readString call in the constructor then returns null,
        // so an unset phone survives the round trip as null.
        dest.writeString(this.phone);
    }

    public UserPhoneInfo() {
    }

    protected UserPhoneInfo(Parcel in) {
        this.phone = in.readString();
    }

    /**
     * The framework looks up this static CREATOR to rebuild UserPhoneInfo objects and arrays from
     * a Parcel.
     */
    public static final Creator<UserPhoneInfo> CREATOR = new Creator<UserPhoneInfo>() {
        @Override
        public UserPhoneInfo createFromParcel(Parcel source) {return new UserPhoneInfo(source);}

        @Override
        public UserPhoneInfo[] newArray(int size) {return new UserPhoneInfo[size];}
    };
}
