/*
 * Holds two award image strings for a game, mapped from the JSON keys crazy and super into the
 * fields crazy_ and super_. In a Parcel they travel as two strings: crazy_ first, then super_.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActGameAwardImages implements Parcelable{
    /**
     * Gson fills this field from the JSON key crazy, not from the field name crazy_.
     */
    @SerializedName("crazy")
    private String crazy_;
    /**
     * super is a reserved word in Java and cannot be a field name, so SerializedName maps the JSON
     * key onto super_.
     */
    @SerializedName("super")
    private String super_;

    public ActGameAwardImages() {
    }

    public String getCrazy_() {
        return crazy_;
    }

    public String getSuper_() {
        return super_;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crazy_);
        dest.writeString(this.super_);
    }

    /**
     * Reads crazy_ and then super_, the order writeToParcel uses. Either string may be null if it
     * was written as null.
     */
    protected ActGameAwardImages(Parcel in) {
        this.crazy_ = in.readString();
        this.super_ = in.readString();
    }

    public static final Creator<ActGameAwardImages> CREATOR = new Creator<ActGameAwardImages>() {
        @Override
        public ActGameAwardImages createFromParcel(Parcel source) {
            return new ActGameAwardImages(source);
        }

        @Override
        public ActGameAwardImages[] newArray(int size) {
            return new ActGameAwardImages[size];
        }
    };
}
