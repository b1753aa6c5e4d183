/*
 * Carries one device record (record_no, timestamp, devid, crid, rpoid) between Android components
 * as a Parcelable. The parcel constructor and writeToParcel share one fixed field order, which is
 * not the order the fields are declared in. Any field added or moved has to change both places
 * together.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoBean implements Parcelable {
    private String devid;
    private int crid;
    private String record_no;
    private String timestamp;
    private int rpoid;

    /**
     * Reads in the same order writeToParcel writes: record_no, timestamp, devid, crid, rpoid. If
     * the two orders differ, later values land in the wrong fields or the read fails.
     */
    protected DeviceInfoBean(Parcel in) {
        record_no = in.readString();
        timestamp = in.readString();
        devid = in.readString();
        crid = in.readInt();
        rpoid = in.readInt();
    }

    /**
     * Lets Parcel and Intent extras rebuild instances through the protected constructor. newArray
     * only allocates an array of nulls.
     */
    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    public int getRpoid() {
        return rpoid;
    }

    public void setRpoid(int rpoid) {
        this.rpoid = rpoid;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCrid() {
        return crid;
    }

    public void setCrid(int crid) {
        this.crid = crid;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is record_no, timestamp, devid, crid, rpoid, matching the parcel constructor.
        dest.writeString(record_no);
        dest.writeString(timestamp);
        dest.writeString(devid);
        dest.writeInt(crid);
        dest.writeInt(rpoid);
    }
}
