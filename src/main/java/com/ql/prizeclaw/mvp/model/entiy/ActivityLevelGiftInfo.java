/*
 * Holds a recharge activity's level gift data and lets it travel between Android components as a
 * Parcelable. writeToParcel writes status, user_status and level as ints, then image_url as a
 * string. CREATOR rebuilds the object through the protected Parcel constructor, which reads the
 * four fields in that same order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Level gift bag of a recharge activity: the activity status, the user's status for it, the gift
 * level and the picture shown in the gift dialog.
 */
public class ActivityLevelGiftInfo implements Parcelable {

    private int status;
    private int user_status;
    private int level;
    private String image_url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.user_status);
        dest.writeInt(this.level);
        dest.writeString(this.image_url);
    }

    public ActivityLevelGiftInfo() {
    }

    /**
     * The reads must match the write order exactly. status, user_status and level are all ints, so
     * swapping two readInt calls would mix up their values with no error.
     */
    protected ActivityLevelGiftInfo(Parcel in) {
        this.status = in.readInt();
        this.user_status = in.readInt();
        this.level = in.readInt();
        this.image_url = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances; newArray only allocates a typed
     * array whose slots are null.
     */
    public static final Creator<ActivityLevelGiftInfo> CREATOR = new Creator<ActivityLevelGiftInfo>() {
        @Override
        public ActivityLevelGiftInfo createFromParcel(Parcel source) {
            return new ActivityLevelGiftInfo(source);
        }

        @Override
        public ActivityLevelGiftInfo[] newArray(int size) {
            return new ActivityLevelGiftInfo[size];
        }
    };
}
