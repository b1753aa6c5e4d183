/*
 * Read-only set of odds, gold and a name that can be parceled; since there are no setters, values
 * arrive only through the Parcel constructor or reflective field writes.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class GameHwOdds implements Parcelable {

    private int odds;
    private int gold;
    private String name;

    public GameHwOdds() {
    }

    public int getGold() {
        return gold;
    }

    public String getName() {
        return name;
    }

    public int getOdds() {
        return odds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints and then the string, mirrored by the Parcel constructor; a null name is written
        // and read back as null.
        dest.writeInt(this.odds);
        dest.writeInt(this.gold);
        dest.writeString(this.name);
    }

    protected GameHwOdds(Parcel in) {
        this.odds = in.readInt();
        this.gold = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<GameHwOdds> CREATOR = new Creator<GameHwOdds>() {
        @Override
        public GameHwOdds createFromParcel(Parcel source) {
            return new GameHwOdds(source);
        }

        @Override
        public GameHwOdds[] newArray(int size) {
            return new GameHwOdds[size];
        }
    };
}
