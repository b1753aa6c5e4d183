/*
 * Carries a treasure box activity's status together with two string lists, process and box_img,
 * and parcels them as one int followed by the two lists in a fixed order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TreasureBoxActivityConfig implements Parcelable {
    private int status;
    private List<String> process;
    private List<String> box_img;

    public List<String> getBox_img() {
        return box_img;
    }

    public List<String> getProcess() {
        return process;
    }

    public int getStatus() {
        return status;
    }

    public void setBox_img(List<String> box_img) {
        this.box_img = box_img;
    }

    public void setProcess(List<String> process) {
        this.process = process;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // Order matters here: both lists have the same type, so reading them back in the other
        // order would raise no error but would exchange process and box_img.
        dest.writeStringList(this.process);
        dest.writeStringList(this.box_img);
    }

    public TreasureBoxActivityConfig() {
    }

    protected TreasureBoxActivityConfig(Parcel in) {
        this.status = in.readInt();
        // createStringArrayList returns null when a null list was written, so callers of
        // getProcess and getBox_img must allow for null after unparcelling.
        this.process = in.createStringArrayList();
        this.box_img = in.createStringArrayList();
    }

    /**
     * The framework uses this static CREATOR to rebuild TreasureBoxActivityConfig instances and
     * arrays from a Parcel.
     */
    public static final Creator<TreasureBoxActivityConfig> CREATOR = new Creator<TreasureBoxActivityConfig>() {
        @Override
        public TreasureBoxActivityConfig createFromParcel(Parcel source) {return new TreasureBoxActivityConfig(source);}

        @Override
        public TreasureBoxActivityConfig[] newArray(int size) {return new TreasureBoxActivityConfig[size];}
    };
}
