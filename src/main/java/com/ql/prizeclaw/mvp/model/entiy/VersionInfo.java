/*
 * Describes an app version record: an is_must flag, a numeric version, update text, a download
 * URL, an is_review flag and four API and websocket domain strings, normal and audit. Only is_must
 * has a setter. The record is parcelled as two ints, two strings, an int and four strings, in a
 * fixed order that the Parcel constructor repeats.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    /**
     * Kept as an int and not a boolean. It is the one field setIs_must can change on an existing
     * record.
     */
    private int is_must;
    private int version_int;
    private String update_message;
    private String download_url;
    private int is_review;
    private String api_domain;
    private String websocket_domain;
    private String audit_api_domain;
    private String audit_websocket_domain;

    public String getApi_domain() {
        return api_domain;
    }


    public String getAudit_api_domain() {
        return audit_api_domain;
    }

    public String getAudit_websocket_domain() {
        return audit_websocket_domain;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIs_must() {
        return is_must;
    }

    public int getIs_review() {
        return is_review;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public int getVersion_int() {
        return version_int;
    }

    public String getWebsocket_domain() {
        return websocket_domain;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_must);
        dest.writeInt(this.version_int);
        dest.writeString(this.update_message);
        dest.writeString(this.download_url);
        dest.writeInt(this.is_review);
        // The four domain fields are all strings, so moving one of them here without the same move
        // in the constructor would swap endpoints with no read error.
        dest.writeString(this.api_domain);
        dest.writeString(this.websocket_domain);
        dest.writeString(this.audit_api_domain);
        dest.writeString(this.audit_websocket_domain);
    }

    public VersionInfo() {
    }

    /**
     * Reads is_must, version_int, update_message, download_url, is_review, api_domain,
     * websocket_domain, audit_api_domain, audit_websocket_domain, the same sequence writeToParcel
     * used.
     */
    protected VersionInfo(Parcel in) {
        this.is_must = in.readInt();
        this.version_int = in.readInt();
        this.update_message = in.readString();
        this.download_url = in.readString();
        this.is_review = in.readInt();
        this.api_domain = in.readString();
        this.websocket_domain = in.readString();
        this.audit_api_domain = in.readString();
        this.audit_websocket_domain = in.readString();
    }

    /**
     * The framework uses this static CREATOR to turn a Parcel back into a VersionInfo or to
     * allocate an array of them.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {return new VersionInfo(source);}

        @Override
        public VersionInfo[] newArray(int size) {return new VersionInfo[size];}
    };
}
