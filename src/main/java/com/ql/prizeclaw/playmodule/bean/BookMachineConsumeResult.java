/*
 * Parcelable carrier for the outcome of consuming a booked machine: a gold bean together with an
 * amount and a count. It can be passed through an Intent or Bundle and rebuilt on the other side.
 */
package com.ql.prizeclaw.playmodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;

public class BookMachineConsumeResult implements Parcelable {

    private GamePushGoldBean goldBean;

    private int amount;

    private int count;


    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays. It must stay public and named CREATOR.
     */
    public static final Creator<BookMachineConsumeResult> CREATOR = new Creator<BookMachineConsumeResult>() {
        @Override
        public BookMachineConsumeResult createFromParcel(Parcel in) {
            return new BookMachineConsumeResult(in);
        }

        @Override
        public BookMachineConsumeResult[] newArray(int size) {
            return new BookMachineConsumeResult[size];
        }
    };

    public GamePushGoldBean getGoldBean() {
        return goldBean;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as goldBean, amount, count. The Parcel constructor must read them
        // back in exactly this order, or the values get swapped or corrupted.
        dest.writeParcelable(this.goldBean, flags);
        dest.writeInt(this.amount);
        dest.writeInt(this.count);
    }

    protected BookMachineConsumeResult(Parcel in) {
        // The bean's class loader is needed to unmarshal the nested Parcelable. If goldBean was
        // null when written, it is read back as null.
        this.goldBean = in.readParcelable(GamePushGoldBean.class.getClassLoader());
        this.amount = in.readInt();
        this.count = in.readInt();
    }

    public BookMachineConsumeResult() {

    }

    public void setGoldBean(GamePushGoldBean goldBean) {
        this.goldBean = goldBean;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
