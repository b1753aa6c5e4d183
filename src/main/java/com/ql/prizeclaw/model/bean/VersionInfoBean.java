/*
 * Holds one app version's details: whether the update is forced, an integer and a string version,
 * the update notes, a download address and a package name. It travels between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, two ints and then four strings. The platform calls CREATOR to rebuild instances from a
 * Parcel.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfoBean implements Parcelable {
    /**
     * 是否需要强制更新
     */
    private int is_must;
    /**
     * 版本号整形
     */
    private int version_int;
    /**
     * 版本号字符串
     */
    private String version;
    /**
     * 更新说明
     */
    private String update_message;
    /**
     * 下载地址
     */
    private String download_url;
    /**
     * 包名
     */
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, and that is the only special content
        // this value reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The constructor below reads the fields back in
        // exactly this sequence, so adding or moving a field means changing both places.
        dest.writeInt(this.is_must);
        dest.writeInt(this.version_int);
        dest.writeString(this.version);
        dest.writeString(this.update_message);
        dest.writeString(this.download_url);
        dest.writeString(this.pkg_name);
    }

    /**
     * Protected, so code outside the package and its subclasses gets instances through CREATOR.
     */
    protected VersionInfoBean(Parcel in) {
        this.is_must = in.readInt();
        this.version_int = in.readInt();
        this.version = in.readString();
        this.update_message = in.readString();
        this.download_url = in.readString();
        this.pkg_name = in.readString();
    }

    /**
     * The platform looks up this static field by name to unparcel the class. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<VersionInfoBean> CREATOR = new Creator<VersionInfoBean>() {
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
