/*
 * Builds the details of one recharge order either from a PaySettingInfoBean option or from a
 * RechargeParam. A recharge_type of 2 fills the diamond fields, and any other value fills the gold
 * fields. paytype, ticket_use_flag and recharge_orginal_type start at 0 and are set through
 * setters after construction. The object is Parcelable so it can be handed between Android
 * components.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeInfo implements Parcelable {

    private int price;
    /**
     * Both constructors set this to null, and no setter exists, so it holds a value only when read
     * back from a Parcel.
     */
    private String goid;
    private int activity_contract_status;

    private int paytype; // 点击支付方式：1-微信，2-支付宝
    private int ticket_use_flag; // 优惠券状态,0-不使用，1-使用
    private int recharge_orginal_type; // 充值商品来源：1-抓币，2-抓点
    private int recharge_type;// 充值类型,1-抓币，2-抓点

    private int gold;
    /**
     * Bonus gold; which source fills it depends on the constructor and recharge_type, as traced in
     * the constructors below.
     */
    private int extra_gold;
    private int activity_paycash_gold;
    private int activity_paycash_gold_status;

    private int diamonds;
    private int extra_diamonds;
    private int activity_paycash_diamonds;
    private int activity_paycash_diamonds_status;

    /**
     * paySettingInfoBean must not be null, because its getters are called directly. Fields for the
     * branch not taken stay 0. For example, a gold recharge leaves diamonds and extra_diamonds at
     * 0.
     */
    public RechargeInfo(PaySettingInfoBean paySettingInfoBean, int recharge_type) {
        super();
        this.price = paySettingInfoBean.getPrice();
        this.activity_contract_status = paySettingInfoBean.getActivity_contract_status();
        this.goid = null;
        this.recharge_type = recharge_type;
        // Only the exact value 2 selects diamonds; 1, 0 or any other number falls into the gold
        // branch.
        if (recharge_type == 2) {
            //钻石相关
            this.diamonds = paySettingInfoBean.getDiamonds();
            // With activity_status 1 the activity bonus is used, otherwise the regular one. For
            // example, plus_diamonds 5 and activity_plus_diamonds 8 give 8 during the activity and
            // 5 outside it.
            this.extra_diamonds = paySettingInfoBean.getActivity_status() == 1 ? paySettingInfoBean.getActivity_plus_diamonds() : paySettingInfoBean.getPlus_diamonds();
            // In the diamond branch the extra gold is always the regular plus_gold, whatever
            // activity_status is.
            this.extra_gold = paySettingInfoBean.getPlus_gold();
            this.activity_paycash_diamonds = paySettingInfoBean.getActivity_paycash_diamonds();
            this.activity_paycash_diamonds_status = paySettingInfoBean.getActivity_paycash_diamonds_status();
        } else {
            //金币金相关
            this.gold = paySettingInfoBean.getGold();
            // Same choice as for diamonds. With plus_gold 10 and activity_plus_gold 20,
            // activity_status 1 gives extra_gold 20, and any other status gives 10.
            this.extra_gold = paySettingInfoBean.getActivity_status() == 1 ? paySettingInfoBean.getActivity_plus_gold() : paySettingInfoBean.getPlus_gold();
            this.activity_paycash_gold = paySettingInfoBean.getActivity_paycash_gold();
            this.activity_paycash_gold_status = paySettingInfoBean.getActivity_paycash_gold_status();
        }
    }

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

    public int getDiamonds() {
        return diamonds;
    }

    public int getExtra_Gold() {
        return extra_gold;
    }

    public int getExtra_diamonds() {
        return extra_diamonds;
    }

    public String getGoid() {
        return goid;
    }

    public int getGold() {
        return gold;
    }

    public int getPaytype() {
        return paytype;
    }

    public int getPrice() {
        return price;
    }

    public int getRecharge_orginal_type() {
        return recharge_orginal_type;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public int getTicket_use_flag() {
        return ticket_use_flag;
    }

    /**
     * Neither constructor sets paytype, ticket_use_flag or recharge_orginal_type, so callers use
     * these setters after construction to fill them.
     */
    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setRecharge_orginal_type(int recharge_orginal_type) {
        this.recharge_orginal_type = recharge_orginal_type;
    }

    /**
     * Changing the type here does not move amounts between the gold and diamond fields, because
     * that split was made once, in the constructor.
     */
    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }


    public void setTicket_use_flag(int ticket_use_flag) {
        this.ticket_use_flag = ticket_use_flag;
    }

    @Override
    public String toString() {
        return "RechargeInfo{" +
                "price=" + price +
                ", goid='" + goid + '\'' +
                ", activity_contract_status=" + activity_contract_status +
                ", paytype=" + paytype +
                ", ticket_use_flag=" + ticket_use_flag +
                ", recharge_type=" + recharge_type +
                ", gold=" + gold +
                ", extra_gold=" + extra_gold +
                ", activity_paycash_gold=" + activity_paycash_gold +
                ", activity_paycash_gold_status=" + activity_paycash_gold_status +
                ", diamonds=" + diamonds +
                ", extra_diamonds=" + extra_diamonds +
                ", activity_paycash_diamonds=" + activity_paycash_diamonds +
                ", activity_paycash_diamonds_status=" + activity_paycash_diamonds_status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These fourteen writes must keep the same order as the reads in the Parcel constructor,
        // because Parcel values are positional. writeString accepts the null goid, and readString
        // returns it as null.
        dest.writeInt(this.price);
        dest.writeString(this.goid);
        dest.writeInt(this.activity_contract_status);
        dest.writeInt(this.paytype);
        dest.writeInt(this.ticket_use_flag);
        dest.writeInt(this.recharge_type);
        dest.writeInt(this.gold);
        dest.writeInt(this.extra_gold);
        dest.writeInt(this.activity_paycash_gold);
        dest.writeInt(this.activity_paycash_gold_status);
        dest.writeInt(this.diamonds);
        dest.writeInt(this.extra_diamonds);
        dest.writeInt(this.activity_paycash_diamonds);
        dest.writeInt(this.activity_paycash_diamonds_status);
    }

    /**
     * Unlike the PaySettingInfoBean constructor, this one copies both extra_diamond_value and
     * extra_value before branching, so both bonus fields are set for either recharge type.
     */
    public RechargeInfo(RechargeParam param) {
        this.price = param.getPrice();
        this.activity_contract_status = param.getActivity_contract_status();
        this.goid = null;
        this.recharge_type = param.getRecharge_type();
        this.extra_diamonds = param.getExtra_diamond_value();
        this.extra_gold = param.getExtra_value();
        // value goes to diamonds when the type is 2, otherwise to gold. For example, type 2 with
        // value 100 gives diamonds 100 and gold 0.
        if (param.getRecharge_type() == 2) {
            //钻石相关
            this.diamonds = param.getValue();
            this.activity_paycash_diamonds = param.getActivity_paycash_value();
            this.activity_paycash_diamonds_status = param.getActivity_paycash_status();
        } else {
            //金币金相关
            this.gold = param.getValue();
            this.activity_paycash_gold = param.getActivity_paycash_value();
            this.activity_paycash_gold_status = param.getActivity_paycash_status();
        }
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them.
     */
    protected RechargeInfo(Parcel in) {
        this.price = in.readInt();
        this.goid = in.readString();
        this.activity_contract_status = in.readInt();
        this.paytype = in.readInt();
        this.ticket_use_flag = in.readInt();
        this.recharge_type = in.readInt();
        this.gold = in.readInt();
        this.extra_gold = in.readInt();
        this.activity_paycash_gold = in.readInt();
        this.activity_paycash_gold_status = in.readInt();
        this.diamonds = in.readInt();
        this.extra_diamonds = in.readInt();
        this.activity_paycash_diamonds = in.readInt();
        this.activity_paycash_diamonds_status = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild RechargeInfo objects and arrays from a Parcel.
     */
    public static final Creator<RechargeInfo> CREATOR = new Creator<RechargeInfo>() {
        @Override
        public RechargeInfo createFromParcel(Parcel source) {
            return new RechargeInfo(source);
        }

        @Override
        public RechargeInfo[] newArray(int size) {
            return new RechargeInfo[size];
        }
    };
}
