/*
 * Describes one fault choice and is Parcelable so it can be handed between screens. The miid
 * identifies a server entry, while an item built locally has only content.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Machine fault the player can report (machine/issues).
 */
public class RepairProblem implements Parcelable {
    private String miid;
    private String content;

    /**
     * The empty constructor leaves both fields null for a caller to fill through the setters.
     */
    public RepairProblem() {
    }

    /**
     * A local item that shows only the given text (no miid).
     */
    public RepairProblem(String content) {
        this.content = content;
    }

    public String getMiid() {
        return miid;
    }

    public void setMiid(String miid) {
        this.miid = miid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes miid, then content, and the Parcel constructor reads in that same order. A null miid
     * from the one-argument constructor goes through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.miid);
        dest.writeString(this.content);
    }

    protected RepairProblem(Parcel in) {
        this.miid = in.readString();
        this.content = in.readString();
    }

    public static final Creator<RepairProblem> CREATOR = new Creator<RepairProblem>() {
        @Override
        public RepairProblem createFromParcel(Parcel source) {
            return new RepairProblem(source);
        }

        @Override
        public RepairProblem[] newArray(int size) {
            return new RepairProblem[size];
        }
    };
}
