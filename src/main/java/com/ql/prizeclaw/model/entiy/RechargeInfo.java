/*
 * Describes one recharge option with a payment way, price, id string, gold amount, type, card days
 * and a daily award. It is Parcelable, so Android can pass it inside a Parcel. writeToParcel and
 * the protected Parcel constructor must handle the fields in exactly the same order, because a
 * Parcel stores values by position and not by name. toString lists every field for logging.
 */
package com.ql.prizeclaw.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeInfo implements Parcelable {

    private int payway;
    private int price;
    private String goid;
    private int gold;
    private int paytype;
    private int card_day;
    private int day_award;

    @Override
    public String toString() {
        return "RechargeInfo{" +
                "payway=" + payway +
                ", price=" + price +
                ", goid='" + goid + '\'' +
                ", gold=" + gold +
                ", paytype=" + paytype +
                ", card_day=" + card_day +
                ", day_award=" + day_award +
                '}';
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGoid() {
        return goid;
    }

    public void setGoid(String goid) {
        this.goid = goid;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getCard_day() {
        return card_day;
    }

    public void setCard_day(int card_day) {
        this.card_day = card_day;
    }

    public int getDay_award() {
        return day_award;
    }

    public void setDay_award(int day_award) {
        this.day_award = day_award;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six ints and one string in this order: payway, price, goid, gold, paytype, card_day,
     * day_award. If a field is added to only this method or only the reading constructor, every
     * later read takes the wrong slot, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payway);
        dest.writeInt(this.price);
        dest.writeString(this.goid);
        dest.writeInt(this.gold);
        dest.writeInt(this.paytype);
        dest.writeInt(this.card_day);
        dest.writeInt(this.day_award);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this empty constructor
     * keeps plain creation possible.
     */
    public RechargeInfo() {
    }

    /**
     * Reads back in the written order; it is protected, so code outside the package reaches it
     * only through CREATOR or a subclass.
     */
    protected RechargeInfo(Parcel in) {
        this.payway = in.readInt();
        this.price = in.readInt();
        this.goid = in.readString();
        this.gold = in.readInt();
        this.paytype = in.readInt();
        this.card_day = in.readInt();
        this.day_award = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances; newArray allocates an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<RechargeInfo> CREATOR = new Parcelable.Creator<RechargeInfo>() {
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
