/*
 * Holds two integer flags for a sign-in activity and carries them between Android components in a
 * Parcel, writing status first and has_sign second.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInActivityConfig implements Parcelable {

    private int status;
    private int has_sign;

    public int getHas_sign() {
        return has_sign;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.has_sign);
    }

    public SignInActivityConfig() {
    }

    /**
     * Reads in the order writeToParcel wrote. Both fields are ints, so swapping the two reads
     * would raise no error but would silently exchange status and has_sign.
     */
    protected SignInActivityConfig(Parcel in) {
        this.status = in.readInt();
        this.has_sign = in.readInt();
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<SignInActivityConfig> CREATOR = new Parcelable.Creator<SignInActivityConfig>() {
        @Override
        public SignInActivityConfig createFromParcel(Parcel source) {return new SignInActivityConfig(source);}

        @Override
        public SignInActivityConfig[] newArray(int size) {return new SignInActivityConfig[size];}
    };
}
