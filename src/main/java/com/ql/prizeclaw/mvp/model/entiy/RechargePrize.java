/*
 * Describes a recharge reward state as six int fields and a nested SettingBean holding a price and
 * a gold amount; the class comment gives sample values. Both the outer object and SettingBean are
 * Parcelable. The nested bean travels inside the outer Parcel through writeParcelable and
 * readParcelable, so the two classes' write and read orders must each stay in step.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargePrize implements Parcelable {

    /**
     * status : 1
     * user_status : 1
     * award_gold : 10
     * remain_times : 9
     * level : 10
     * setting : {"price":6,"gold":6}
     */

    private int status;
    private int user_status;
    private int award_gold;
    private int remain_times;
    private int level;
    /**
     * Has a getter but no setter; within this class it is filled only by the Parcel constructor.
     */
    private int vip_award_gold;
    /**
     * May be null. writeParcelable writes a null marker for it, and readParcelable returns null in
     * that case.
     */
    private SettingBean setting;

    public int getAward_gold() {
        return award_gold;
    }

    public int getLevel() {
        return level;
    }

    public int getRemain_times() {
        return remain_times;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setAward_gold(int award_gold) {
        this.award_gold = award_gold;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRemain_times(int remain_times) {
        this.remain_times = remain_times;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getVip_award_gold() {
        return vip_award_gold;
    }

    @Override
    public String toString() {
        return "RechargePrize{" +
                "status=" + status +
                ", user_status=" + user_status +
                ", award_gold=" + award_gold +
                ", level=" + level +
                ", remain_times=" + remain_times +
                ", setting=" + setting +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six ints and then the nested setting must keep this order, to mirror the reads in
        // the Parcel constructor.
        dest.writeInt(this.status);
        dest.writeInt(this.user_status);
        dest.writeInt(this.award_gold);
        dest.writeInt(this.remain_times);
        dest.writeInt(this.level);
        dest.writeInt(this.vip_award_gold);
        // writeParcelable writes SettingBean's class name followed by its own fields, so
        // SettingBean.writeToParcel decides the nested layout.
        dest.writeParcelable(this.setting, flags);
    }

    public RechargePrize() {
    }

    protected RechargePrize(Parcel in) {
        this.status = in.readInt();
        this.user_status = in.readInt();
        this.award_gold = in.readInt();
        this.remain_times = in.readInt();
        this.level = in.readInt();
        this.vip_award_gold=in.readInt();
        // The SettingBean class loader is passed so readParcelable can resolve the class name it
        // finds in the Parcel and find its CREATOR.
        this.setting = in.readParcelable(SettingBean.class.getClassLoader());
    }

    public static final Creator<RechargePrize> CREATOR = new Creator<RechargePrize>() {
        @Override
        public RechargePrize createFromParcel(Parcel source) {
            return new RechargePrize(source);
        }

        @Override
        public RechargePrize[] newArray(int size) {
            return new RechargePrize[size];
        }
    };

    /**
     * Nested price and gold pair; it is Parcelable so it can be written inside RechargePrize.
     */
    public static class SettingBean implements Parcelable {
        /**
         * price : 6
         * gold : 6
         */

        private int price;
        private int gold;

        public int getGold() {
            return gold;
        }

        public int getPrice() {
            return price;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "SettingBean{" +
                    "price=" + price +
                    ", gold=" + gold +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // price then gold, in the same order that the SettingBean Parcel constructor reads
            // them.
            dest.writeInt(this.price);
            dest.writeInt(this.gold);
        }

        public SettingBean() {
        }

        protected SettingBean(Parcel in) {
            this.price = in.readInt();
            this.gold = in.readInt();
        }

        /**
         * readParcelable in RechargePrize finds this static CREATOR to rebuild the nested bean.
         */
        public static final Creator<SettingBean> CREATOR = new Creator<SettingBean>() {
            @Override
            public SettingBean createFromParcel(Parcel source) {
                return new SettingBean(source);
            }

            @Override
            public SettingBean[] newArray(int size) {
                return new SettingBean[size];
            }
        };
    }

}
