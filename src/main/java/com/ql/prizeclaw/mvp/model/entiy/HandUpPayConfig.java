/*
 * One pay option in GameRoomInfo's keep_settings list: seconds, odds, ksid, two costs and a
 * selected flag, all parcelled. GameRoomInfo rebuilds lists of these through CREATOR, so
 * writeToParcel and the Parcel constructor must keep the same six-value order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class HandUpPayConfig implements Parcelable {

    /**
     * seconds : 3
     * cost_gold : 200
     */

    private int seconds;           // 票面价格（秒）
    private int odds;              //赔率
    private int ksid;
    private int cost_gold;         //竞技币
    private int cost_score;        //银币
    /**
     * selected is mutable and travels in the parcel as a byte, so a selection made before the
     * object is passed on is kept by the receiver.
     */
    private boolean selected;



    public HandUpPayConfig() {
    }

    /**
     * Returns cost_score, whatever the spelling of the method name.
     */
    public int getCost_socre() {
        return cost_score;
    }

    public int getKsid() {
        return ksid;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * cost_gold has a setter but no getter, and odds has neither; both leave the object only
     * through the parcel.
     */
    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seconds);
        dest.writeInt(this.odds);
        dest.writeInt(this.ksid);
        dest.writeInt(this.cost_gold);
        dest.writeInt(this.cost_score);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected HandUpPayConfig(Parcel in) {
        this.seconds = in.readInt();
        this.odds = in.readInt();
        this.ksid = in.readInt();
        this.cost_gold = in.readInt();
        this.cost_score = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<HandUpPayConfig> CREATOR = new Creator<HandUpPayConfig>() {
        @Override
        public HandUpPayConfig createFromParcel(Parcel source) {
            return new HandUpPayConfig(source);
        }

        @Override
        public HandUpPayConfig[] newArray(int size) {
            return new HandUpPayConfig[size];
        }
    };

}
