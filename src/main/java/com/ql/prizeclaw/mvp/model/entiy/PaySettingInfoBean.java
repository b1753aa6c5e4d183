/*
 * Describes one recharge option as thirteen int fields: a price, gold and diamond amounts with
 * their regular and activity bonuses, and several activity status flags. It can be passed between
 * Android components through Parcel, or through Java serialization. RechargeInfo reads these
 * values and picks which bonus applies. Only price, activity_status and gold have setters. Inside
 * this class, the remaining fields are filled only by the Parcel constructor.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaySettingInfoBean implements Serializable, Parcelable {

    /**
     * Fixes the serialized stream version, so changing it stops older serialized instances from
     * deserializing into this class.
     */
    private static final long serialVersionUID = 8470930536838013297L;

    private int price;
    /**
     * RechargeInfo treats a value of 1 as an active promotion and takes the activity bonus fields
     * instead of the plus fields.
     */
    private int activity_status;
    private int activity_contract_status;

    private int gold;
    /**
     * The regular gold bonus; RechargeInfo uses it when activity_status is not 1, and always in
     * the diamond branch.
     */
    private int plus_gold;
    private int activity_plus_gold;

    private int activity_paycash_gold;
    private int activity_paycash_gold_status;

    private int diamonds;
    private int plus_diamonds;
    private int activity_plus_diamonds;

    private int activity_paycash_diamonds;
    private int activity_paycash_diamonds_status;

    public int getActivity_contract_status() {
        return activity_contract_status;
    }


    public int getActivity_paycash_diamonds() {
        return activity_paycash_diamonds;
    }

    public int getActivity_paycash_diamonds_status() {
        return activity_paycash_diamonds_status;
    }

    public int getActivity_paycash_gold() {
        return activity_paycash_gold;
    }

    public int getActivity_paycash_gold_status() {
        return activity_paycash_gold_status;
    }

    public int getActivity_plus_diamonds() {
        return activity_plus_diamonds;
    }

    /**
     * RechargeInfo takes this as extra gold only when activity_status is 1. For example, with
     * plus_gold 10 and activity_plus_gold 20, a gold recharge gets 20 during the activity and 10
     * outside it.
     */
    public int getActivity_plus_gold() {

        return activity_plus_gold;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getGold() {
        return gold;
    }

    public int getPlus_diamonds() {
        return plus_diamonds;
    }

    public int getPlus_gold() {
        return plus_gold;
    }

    public int getPrice() {
        return price;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "PaySettingInfoBean{" +
                "price=" + price +
                ", activity_status=" + activity_status +
                ", activity_contract_status=" + activity_contract_status +
                ", gold=" + gold +
                ", plus_gold=" + plus_gold +
                ", activity_plus_gold=" + activity_plus_gold +
                ", activity_paycash_gold=" + activity_paycash_gold +
                ", activity_paycash_gold_status=" + activity_paycash_gold_status +
                ", diamonds=" + diamonds +
                ", plus_diamonds=" + plus_diamonds +
                ", activity_plus_diamonds=" + activity_plus_diamonds +
                ", activity_paycash_diamonds=" + activity_paycash_diamonds +
                ", activity_paycash_diamonds_status=" + activity_paycash_diamonds_status +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read by position, so these thirteen writes must stay in the same order as
        // the reads in the Parcel constructor. A new field has to be added to both at the same
        // position, or every later value is read into the wrong field.
        dest.writeInt(this.price);
        dest.writeInt(this.activity_status);
        dest.writeInt(this.activity_contract_status);
        dest.writeInt(this.gold);
        dest.writeInt(this.plus_gold);
        dest.writeInt(this.activity_plus_gold);
        dest.writeInt(this.activity_paycash_gold);
        dest.writeInt(this.activity_paycash_gold_status);
        dest.writeInt(this.diamonds);
        dest.writeInt(this.plus_diamonds);
        dest.writeInt(this.activity_plus_diamonds);
        dest.writeInt(this.activity_paycash_diamonds);
        dest.writeInt(this.activity_paycash_diamonds_status);
    }

    /**
     * Leaves all thirteen fields at 0 until the setters or other code fill them.
     */
    public PaySettingInfoBean() {
    }

    /**
     * Reads the thirteen ints back in exactly the order writeToParcel wrote them.
     */
    protected PaySettingInfoBean(Parcel in) {
        this.price = in.readInt();
        this.activity_status = in.readInt();
        this.activity_contract_status = in.readInt();
        this.gold = in.readInt();
        this.plus_gold = in.readInt();
        this.activity_plus_gold = in.readInt();
        this.activity_paycash_gold = in.readInt();
        this.activity_paycash_gold_status = in.readInt();
        this.diamonds = in.readInt();
        this.plus_diamonds = in.readInt();
        this.activity_plus_diamonds = in.readInt();
        this.activity_paycash_diamonds = in.readInt();
        this.activity_paycash_diamonds_status = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<PaySettingInfoBean> CREATOR = new Creator<PaySettingInfoBean>() {
        @Override
        public PaySettingInfoBean createFromParcel(Parcel source) {
            return new PaySettingInfoBean(source);
        }

        @Override
        public PaySettingInfoBean[] newArray(int size) {
            return new PaySettingInfoBean[size];
        }
    };
}
