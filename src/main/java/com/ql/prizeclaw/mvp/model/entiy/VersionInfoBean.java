/*
 * Describes an app version offered by the server: version number and name, update message,
 * download links, package name and the must-update and review flags. It implements Parcelable so
 * it can be passed between Android components. The order of writeToParcel and the Parcel
 * constructor must match field by field.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfoBean implements Parcelable {

    /**
     * Int flags, not booleans, and they are parcelled as ints. Their exact meaning comes from the
     * server values.
     */
    private int is_must;
    private int version_int;
    private int is_review;

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    private String version;
    private String update_message;
    private String download_url;
    private String real_download_url;

    private String pkg_name;

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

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

    public String getReal_download_url() {
        return real_download_url;
    }

    public void setReal_download_url(String real_download_url) {
        this.real_download_url = real_download_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is two ints, five strings, then is_review last. The Parcel constructor reads
        // the same sequence, so a new field must go in the same position in both methods.
        dest.writeInt(this.is_must);
        dest.writeInt(this.version_int);
        dest.writeString(this.version);
        dest.writeString(this.update_message);
        dest.writeString(this.download_url);
        dest.writeString(this.real_download_url);
        dest.writeString(this.pkg_name);
        dest.writeInt(this.is_review);
    }

    /**
     * The no-argument constructor leaves ints at zero and strings null, for example when a JSON
     * mapper builds the object.
     */
    public VersionInfoBean() {
    }

    /**
     * Mirrors writeToParcel. is_review is read last because it was written last, after pkg_name.
     */
    protected VersionInfoBean(Parcel in) {
        this.is_must = in.readInt();
        this.version_int = in.readInt();
        this.version = in.readString();
        this.update_message = in.readString();
        this.download_url = in.readString();
        this.real_download_url = in.readString();
        this.pkg_name = in.readString();
        this.is_review = in.readInt();
    }

    /**
     * The Android runtime finds this factory by the name CREATOR to rebuild instances and arrays.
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
