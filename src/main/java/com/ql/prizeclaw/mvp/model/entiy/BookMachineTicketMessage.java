/*
 * Holds one ticket message of three ints and a string, and lets Android pass it between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the
 * same order, and CREATOR is what the platform calls to rebuild instances and arrays.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class BookMachineTicketMessage implements Parcelable {
    /**
     * The class has no setters, so an instance built here keeps zero and null unless it comes from
     * a Parcel or its private fields are written reflectively.
     */
    public BookMachineTicketMessage() {
    }

    private String overtime;
    /**
     * about the status of pop up window
     */
    private int popup_status,roll_nums,pmid;

    public String getOvertime() {
        return overtime;
    }

    public int getPmid() {
        return pmid;
    }

    public int getPopup_status() {
        return popup_status;
    }

    public int getRoll_nums() {
        return roll_nums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints go first and the string last; the Parcel constructor reads them in this exact
        // order because a Parcel stores values by position, not by name.
        dest.writeInt(this.popup_status);
        dest.writeInt(this.roll_nums);
        dest.writeInt(this.pmid);
        dest.writeString(this.overtime);
    }

    protected BookMachineTicketMessage(Parcel in) {
        this.popup_status = in.readInt();
        this.roll_nums = in.readInt();
        this.pmid = in.readInt();
        this.overtime = in.readString();
    }

    public static final Creator<BookMachineTicketMessage> CREATOR = new Creator<BookMachineTicketMessage>() {
        @Override
        public BookMachineTicketMessage createFromParcel(Parcel source) {
            return new BookMachineTicketMessage(source);
        }

        @Override
        public BookMachineTicketMessage[] newArray(int size) {
            return new BookMachineTicketMessage[size];
        }
    };
}
