/*
 * Holds the eight int inputs that RechargeInfo's second constructor turns into an order. What
 * value and activity_paycash_value mean depends on recharge_type. The class has no setters: the
 * no-arg constructor leaves every field at 0, and inside this class only the Parcel constructor
 * fills them. It is Parcelable so it can be passed between Android components.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeParam implements Parcelable {
    private int price;
    /**
     * RechargeInfo stores this as diamonds when recharge_type is 2, and as gold otherwise.
     */
    private int value; // 充值获得的币种
    private int extra_value; //赠送的币种
    /**
     * RechargeInfo copies this into extra_diamonds whatever the recharge type is.
     */
    private int extra_diamond_value; //赠送钻石
    private int activity_paycash_value; //活动x币相关
    private int activity_paycash_status; //活动x币状态 0-不启用 1-启用
    private int activity_contract_status; // 1-许愿签约活动中 0-不在活动中
    private int recharge_type; // 1-充值抓币，2-充值抓点

    public int getActivity_contract_status() {
        return activity_contract_status;
    }

    public int getActivity_paycash_status() {
        return activity_paycash_status;
    }

    public int getActivity_paycash_value() {
        return activity_paycash_value;
    }

    public int getExtra_diamond_value() {
        return extra_diamond_value;
    }

    public int getExtra_value() {
        return extra_value;
    }

    public int getPrice() {
        return price;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RechargeParam{" +
                "price=" + price +
                ", value=" + value +
                ", extra_value=" + extra_value +
                ", extra_diamond_value=" + extra_diamond_value +
                ", activity_paycash_value=" + activity_paycash_value +
                ", activity_paycash_status=" + activity_paycash_status +
                ", activity_contract_status=" + activity_contract_status +
                ", recharge_type=" + recharge_type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor below. Any added field
        // goes into both at the same position.
        dest.writeInt(this.price);
        dest.writeInt(this.value);
        dest.writeInt(this.extra_value);
        dest.writeInt(this.extra_diamond_value);
        dest.writeInt(this.activity_paycash_value);
        dest.writeInt(this.activity_paycash_status);
        dest.writeInt(this.activity_contract_status);
        dest.writeInt(this.recharge_type);
    }

    public RechargeParam() {
    }

    /**
     * Reads the eight ints in the order writeToParcel wrote them.
     */
    protected RechargeParam(Parcel in) {
        this.price = in.readInt();
        this.value = in.readInt();
        this.extra_value = in.readInt();
        this.extra_diamond_value = in.readInt();
        this.activity_paycash_value = in.readInt();
        this.activity_paycash_status = in.readInt();
        this.activity_contract_status = in.readInt();
        this.recharge_type = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild RechargeParam objects and arrays from a Parcel.
     */
    public static final Creator<RechargeParam> CREATOR = new Creator<RechargeParam>() {
        @Override
        public RechargeParam createFromParcel(Parcel source) {
            return new RechargeParam(source);
        }

        @Override
        public RechargeParam[] newArray(int size) {
            return new RechargeParam[size];
        }
    };
}
