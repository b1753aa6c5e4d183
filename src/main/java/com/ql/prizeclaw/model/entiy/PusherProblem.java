/*
 * A Parcelable pair of strings, content and miid, that Android can write into a Parcel and rebuild
 * from one.
 */
package com.ql.prizeclaw.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class PusherProblem implements Parcelable {
    private String content;
    private String miid;

    /**
     * Reads the fields in the same order writeToParcel writes them, content and then miid.
     * Changing one order without the other swaps the two values on read.
     */
    public PusherProblem(Parcel in) {
        content = in.readString();
        miid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(miid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<PusherProblem> CREATOR = new Creator<PusherProblem>() {
        @Override
        public PusherProblem createFromParcel(Parcel in) {
            return new PusherProblem(in);
        }

        @Override
        public PusherProblem[] newArray(int size) {
            return new PusherProblem[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMiid() {
        return miid;
    }

    public void setMiid(String miid) {
        this.miid = miid;
    }
}
