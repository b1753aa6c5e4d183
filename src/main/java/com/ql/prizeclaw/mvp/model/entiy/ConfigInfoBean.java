/*
 * Holds a set of settings: strings, many int values, three single PaySettingInfoBean entries and
 * two lists of them. It can be parceled to travel between Android components. Most fields are
 * read-only through getters; only the two pay lists, qq and pusher_reward_diamonds have setters.
 * writeToParcel writes the strings and ints in one fixed sequence, then the three nested entries,
 * then the two lists, and the Parcel constructor must read them back in exactly that sequence.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigInfoBean implements Parcelable {

    private String qq;
    private String qq_group;
    private String qq_group_key_aos;
    private String im_global_group;
    private String invite_banner;
    private String invite_share;
    private int pusher_game_expire;
    private int dirty_words_version;
    private int show_pusher;
    private int show_catcher;
    private int show_ball;
    private int show_halloween;
    private int show_ranking;
    private int is_svip;
    private int is_kgold;
    private int show_svip;
    private int wxpay;
    private int alipay;
    private int show_pusher_roll;
    private int pusher_roll_expire;
    private int wx_bind_type;
    private int svip_price;
    private String wx_app_conf;
    private int show_score_exchange;
    private int pusher_reward_diamonds;
    /**
     * These three single entries are parceled with writeParcelable, so a null entry is written as
     * null and read back as null.
     */
    private PaySettingInfoBean fast_charge;
    private PaySettingInfoBean diamonds_fast_charge;
    private PaySettingInfoBean pusher_contract_fast_charge;
    /**
     * These two lists hold the same entry type and are parceled with writeTypedList; a null list
     * is written as a -1 count and read back as null, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<PaySettingInfoBean> pay_settings;
    private List<PaySettingInfoBean> diamonds_pay_settings;

    /**
     * Diamonds a pusher game rewards, shown in the pusher explain dialog.
     */
    public int getPusher_reward_diamonds() {
        return pusher_reward_diamonds;
    }

    /**
     * This value is parceled too, placed after show_score_exchange and before show_pusher_roll.
     */
    public void setPusher_reward_diamonds(int pusher_reward_diamonds) {
        this.pusher_reward_diamonds = pusher_reward_diamonds;
    }

    public int getAlipay() {
        return alipay;
    }

    public PaySettingInfoBean getDiamonds_fast_charge() {
        return diamonds_fast_charge;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bean.
     */
    public List<PaySettingInfoBean> getDiamonds_pay_settings() {
        return diamonds_pay_settings;
    }

    public int getDirty_words_version() {
        return dirty_words_version;
    }

    public PaySettingInfoBean getFast_charge() {
        return fast_charge;
    }

    public String getIm_global_group() {
        return im_global_group;
    }

    public String getInvite_banner() {
        return invite_banner;
    }

    public String getInvite_share() {
        return invite_share;
    }

    public int getIs_kgold() {
        return is_kgold;
    }

    public int getIs_svip() {
        return is_svip;
    }

    public List<PaySettingInfoBean> getPay_settings() {
        return pay_settings;
    }

    public PaySettingInfoBean getPusher_contract_fast_charge() {
        return pusher_contract_fast_charge;
    }

    public int getPusher_game_expire() {
        return pusher_game_expire;
    }

    public int getPusher_roll_expire() {
        return pusher_roll_expire;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public String getQq_group_key_aos() {
        return qq_group_key_aos;
    }

    public int getShow_ball() {
        return show_ball;
    }

    public int getShow_catcher() {
        return show_catcher;
    }

    public int getShow_halloween() {
        return show_halloween;
    }

    public int getShow_pusher() {
        return show_pusher;
    }

    public int getShow_pusher_roll() {
        return show_pusher_roll;
    }

    public int getShow_ranking() {
        return show_ranking;
    }

    public int getShow_score_exchange() {
        return show_score_exchange;
    }

    public int getShow_svip() {
        return show_svip;
    }

    public int getSvip_price() {
        return svip_price;
    }

    public String getWx_app_conf() {
        return wx_app_conf;
    }

    public int getWx_bind_type() {
        return wx_bind_type;
    }

    public int getWxpay() {
        return wxpay;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show here and are parceled with
     * this bean.
     */
    public void setDiamonds_pay_settings(List<PaySettingInfoBean> diamonds_pay_settings) {
        this.diamonds_pay_settings = diamonds_pay_settings;
    }

    public void setPay_settings(List<PaySettingInfoBean> pay_settings) {
        this.pay_settings = pay_settings;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public String toString() {
        // Concatenates most fields into one line; nested beans and lists use their own toString,
        // and a null string prints as the word null, giving qq='null'.
        return "ConfigInfoBean{" +
                "qq='" + qq + '\'' +
                ", qq_group='" + qq_group + '\'' +
                ", qq_group_key_aos='" + qq_group_key_aos + '\'' +
                ", im_global_group='" + im_global_group + '\'' +
                ", invite_banner='" + invite_banner + '\'' +
                ", invite_share='" + invite_share + '\'' +
                ", pusher_game_expire=" + pusher_game_expire +
                ", dirty_words_version=" + dirty_words_version +
                ", show_pusher=" + show_pusher +
                ", show_catcher=" + show_catcher +
                ", show_ball=" + show_ball +
                ", show_halloween=" + show_halloween +
                ", show_ranking=" + show_ranking +
                ", is_svip=" + is_svip +
                ", is_kgold=" + is_kgold +
                ", svip_price=" + svip_price +
                ", show_svip=" + show_svip +
                ", wxpay=" + wxpay +
                ", alipay=" + alipay +
                ", wx_bind_type=" + wx_bind_type +
                ", wx_app_conf='" + wx_app_conf + '\'' +
                ", show_score_exchange=" + show_score_exchange +
                ", show_pusher_roll=" + show_pusher_roll +
                ", pusher_roll_expire=" + pusher_roll_expire +
                ", fast_charge=" + fast_charge +
                ", diamonds_fast_charge=" + diamonds_fast_charge +
                ", pusher_contract_fast_charge=" + pusher_contract_fast_charge +
                ", pay_settings=" + pay_settings +
                ", diamonds_pay_settings=" + diamonds_pay_settings +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, the flag value that marks the parcel as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings and ints go in one fixed sequence that differs from the declaration order:
        // svip_price comes before show_svip, and pusher_reward_diamonds follows
        // show_score_exchange. The constructor reads the same sequence.
        dest.writeString(this.qq);
        dest.writeString(this.qq_group);
        dest.writeString(this.qq_group_key_aos);
        dest.writeString(this.im_global_group);
        dest.writeString(this.invite_banner);
        dest.writeString(this.invite_share);
        dest.writeInt(this.pusher_game_expire);
        dest.writeInt(this.dirty_words_version);
        dest.writeInt(this.show_pusher);
        dest.writeInt(this.show_catcher);
        dest.writeInt(this.show_ball);
        dest.writeInt(this.show_halloween);
        dest.writeInt(this.show_ranking);
        dest.writeInt(this.is_svip);
        dest.writeInt(this.is_kgold);
        dest.writeInt(this.svip_price);
        dest.writeInt(this.show_svip);
        dest.writeInt(this.wxpay);
        dest.writeInt(this.alipay);
        dest.writeInt(this.wx_bind_type);
        dest.writeString(this.wx_app_conf);
        dest.writeInt(this.show_score_exchange);
        dest.writeInt(this.pusher_reward_diamonds);
        dest.writeInt(this.show_pusher_roll);
        dest.writeInt(this.pusher_roll_expire);
        // Each nested entry is written with its class name, passing flags through, so the reader
        // needs a class loader that can find PaySettingInfoBean.
        dest.writeParcelable(this.fast_charge, flags);
        dest.writeParcelable(this.diamonds_fast_charge, flags);
        dest.writeParcelable(this.pusher_contract_fast_charge, flags);
        // The lists go last; writeTypedList writes a count and then each element without a class
        // name, which is why the reader supplies PaySettingInfoBean.CREATOR.
        dest.writeTypedList(this.pay_settings);
        dest.writeTypedList(this.diamonds_pay_settings);
    }

    /**
     * Leaves the ints at zero and the strings, beans and lists at null, so callers reading the
     * lists from such an instance get null.
     */
    public ConfigInfoBean() {
    }

    /**
     * Reads back in exactly the writeToParcel sequence. Reading show_svip before svip_price would
     * swap those two values, and adding a field on only one side shifts every value after it.
     */
    protected ConfigInfoBean(Parcel in) {
        this.qq = in.readString();
        this.qq_group = in.readString();
        this.qq_group_key_aos = in.readString();
        this.im_global_group = in.readString();
        this.invite_banner = in.readString();
        this.invite_share = in.readString();
        this.pusher_game_expire = in.readInt();
        this.dirty_words_version = in.readInt();
        this.show_pusher = in.readInt();
        this.show_catcher = in.readInt();
        this.show_ball = in.readInt();
        this.show_halloween = in.readInt();
        this.show_ranking = in.readInt();
        this.is_svip = in.readInt();
        this.is_kgold = in.readInt();
        this.svip_price = in.readInt();
        this.show_svip = in.readInt();
        this.wxpay = in.readInt();
        this.alipay = in.readInt();
        this.wx_bind_type = in.readInt();
        this.wx_app_conf = in.readString();
        this.show_score_exchange = in.readInt();
        this.pusher_reward_diamonds = in.readInt();
        this.show_pusher_roll = in.readInt();
        this.pusher_roll_expire = in.readInt();
        // Uses PaySettingInfoBean's class loader so the class named in the parcel can be resolved.
        this.fast_charge = in.readParcelable(PaySettingInfoBean.class.getClassLoader());
        this.diamonds_fast_charge = in.readParcelable(PaySettingInfoBean.class.getClassLoader());
        this.pusher_contract_fast_charge = in.readParcelable(PaySettingInfoBean.class.getClassLoader());
        // Returns null when a null list was written, and a new ArrayList of rebuilt entries
        // otherwise.
        this.pay_settings = in.createTypedArrayList(PaySettingInfoBean.CREATOR);
        this.diamonds_pay_settings = in.createTypedArrayList(PaySettingInfoBean.CREATOR);
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<ConfigInfoBean> CREATOR = new Creator<ConfigInfoBean>() {
        @Override
        public ConfigInfoBean createFromParcel(Parcel source) {
            return new ConfigInfoBean(source);
        }

        @Override
        public ConfigInfoBean[] newArray(int size) {
            // Returns a new array of the requested size whose elements are all null.
            return new ConfigInfoBean[size];
        }
    };
}
