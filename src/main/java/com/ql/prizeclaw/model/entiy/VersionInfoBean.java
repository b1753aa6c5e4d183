/*
 * Describes one app version record: a must-update flag, a numeric version, a version string, an
 * update message, a download address, a package name and a review flag. It is Parcelable, so it
 * can be passed between Android components. writeToParcel and the protected Parcel constructor
 * must keep the same field order, because a Parcel stores values by position only.
 */
package com.ql.prizeclaw.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfoBean implements Parcelable {

    /**
     * is_must and is_review are ints rather than booleans, and the class attaches no meaning to
     * their values.
     */
    private int is_must;
    private int version_int;
    private String version;
    private String update_message;

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    /**
     * is_review is declared among the accessors, yet it is written and read last in the Parcel,
     * after pkg_name.
     */
    private int is_review;

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    private String download_url;
    private String pkg_name;

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public int getVersion_int() {
        return version_int;
    }

    public void setVersion_int(int version_int) {
        this.version_int = version_int;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in this order: is_must, version_int, version, update_message,
     * download_url, pkg_name, is_review. The Parcel constructor reads them in the same sequence,
     * so a field added on only one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_must);
        dest.writeInt(this.version_int);
        dest.writeString(this.version);
        dest.writeString(this.update_message);
        dest.writeString(this.download_url);
        dest.writeString(this.pkg_name);
        dest.writeInt(this.is_review);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this empty constructor
     * keeps plain creation possible.
     */
    public VersionInfoBean() {
    }

    protected VersionInfoBean(Parcel in) {
        this.is_must = in.readInt();
        this.version_int = in.readInt();
        this.version = in.readString();
        this.update_message = in.readString();
        this.download_url = in.readString();
        this.pkg_name = in.readString();
        this.is_review = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel; newArray leaves
     * every slot null.
     */
    public static final Parcelable.Creator<VersionInfoBean> CREATOR = new Parcelable.Creator<VersionInfoBean>() {
        @Override
        public VersionInfoBean createFromParcel(Parcel source) {
            return new VersionInfoBean(source);
        }

        @Override
        public VersionInfoBean[] newArray(int size) {
            return new VersionInfoBean[size];
        }
    };
}
