/*
 * Models one withdrawal option: an id, an amount, a fee and a selected flag. The selected flag can
 * be toggled with setSelected, while the other fields stay read-only. The object is parcelled as
 * an int, two doubles and the flag stored as a single byte of 1 or 0.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawInfo implements Parcelable {
    private int wid;
    /**
     * 提现金额
     */
    private double price;
    /**
     * 提现手续费
     */
    private double poundage;

    /**
     * The only field with a setter, so it is the only part of the state that can change after
     * construction or unparcelling.
     */
    private boolean selected;

    public double getPoundage() {
        return poundage;
    }

    public double getPrice() {
        return price;
    }

    public int getWid() {
        return wid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "WithdrawInfo{" +
                "wid=" + wid +
                ", price=" + price +
                ", poundage=" + poundage +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.wid);
        // price and poundage go out as two 8-byte doubles. For example, price 10.0 and poundage
        // 0.5 are read back as the same two values by the constructor.
        dest.writeDouble(this.price);
        dest.writeDouble(this.poundage);
        // Writes the boolean as 1 for true and 0 for false, and the constructor turns it back with
        // a non-zero test.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public WithdrawInfo() {
    }

    protected WithdrawInfo(Parcel in) {
        this.wid = in.readInt();
        this.price = in.readDouble();
        this.poundage = in.readDouble();
        // Any non-zero byte counts as true, so the 1 written for a selected option reads back true
        // and the 0 reads back false.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WithdrawInfo> CREATOR = new Parcelable.Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {return new WithdrawInfo(source);}

        @Override
        public WithdrawInfo[] newArray(int size) {return new WithdrawInfo[size];}
    };
}
