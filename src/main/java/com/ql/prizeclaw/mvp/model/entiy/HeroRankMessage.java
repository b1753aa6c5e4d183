/*
 * Carries a single int id and makes it Parcelable, so the parcel holds exactly one int. There is
 * no setter, so an instance from the no-arg constructor keeps id at 0 unless it is filled by
 * reflection.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class HeroRankMessage implements Parcelable {
    private int id;


    public HeroRankMessage() {
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }

    /**
     * Reads back the one int written by writeToParcel.
     */
    protected HeroRankMessage(Parcel in) {
        this.id = in.readInt();
    }

    public static final Creator<HeroRankMessage> CREATOR = new Creator<HeroRankMessage>() {
        @Override
        public HeroRankMessage createFromParcel(Parcel source) {
            return new HeroRankMessage(source);
        }

        @Override
        public HeroRankMessage[] newArray(int size) {
            return new HeroRankMessage[size];
        }
    };
}
