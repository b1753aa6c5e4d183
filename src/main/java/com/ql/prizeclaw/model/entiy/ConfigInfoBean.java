/*
 * Holds client configuration values and can be passed between Android components as a Parcelable.
 * writeToParcel flattens the eight fields and the protected Parcel constructor rebuilds them, with
 * CREATOR giving the framework access to that constructor. The two must stay in step. Nested
 * values use three different Parcel mechanisms: a list, a Parcelable and a generic value.
 */
package com.ql.prizeclaw.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConfigInfoBean implements Parcelable {

    private int system_time;//系统时间戳
    private String im_global_group;//IM全局群组
    private String pusher_im_global_group;//IM陪推员全局群组
    private String delivery_mini;
    private int show_pusher;//陪推入口显示，1:是，0：否
    private List<PaySettingInfoBean> pay_settings;//钻石充值配置
    private VersionInfoBean latest_version_info;//最新版本信息
    private PaySettingInfoBean fast_charge;//一分钱抽卡

    public PaySettingInfoBean getFast_charge() {
        return fast_charge;
    }

    public void setFast_charge(PaySettingInfoBean fast_charge) {
        this.fast_charge = fast_charge;
    }

    public int getShow_pusher() {
        return show_pusher;
    }

    public void setShow_pusher(int show_pusher) {
        this.show_pusher = show_pusher;
    }

    public String getPusher_im_global_group() {
        return pusher_im_global_group;
    }

    public void setPusher_im_global_group(String pusher_im_global_group) {
        this.pusher_im_global_group = pusher_im_global_group;
    }

    public String getDelivery_mini() {
        return delivery_mini;
    }

    public void setDelivery_mini(String delivery_mini) {
        this.delivery_mini = delivery_mini;
    }

    public int getSystem_time() {
        return system_time;
    }

    public void setSystem_time(int system_time) {
        this.system_time = system_time;
    }

    public String getIm_global_group() {
        return im_global_group;
    }

    public void setIm_global_group(String im_global_group) {
        this.im_global_group = im_global_group;
    }

    public List<PaySettingInfoBean> getPay_settings() {
        return pay_settings;
    }

    public void setPay_settings(List<PaySettingInfoBean> pay_settings) {
        this.pay_settings = pay_settings;
    }

    public VersionInfoBean getLatest_version_info() {
        return latest_version_info;
    }

    public void setLatest_version_info(VersionInfoBean latest_version_info) {
        this.latest_version_info = latest_version_info;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as system_time, im_global_group, pusher_im_global_group, delivery_mini,
        // show_pusher, pay_settings, latest_version_info, fast_charge; the Parcel constructor reads in exactly
        // this order, and any mismatch shifts every later field.
        dest.writeInt(this.system_time);
        dest.writeString(this.im_global_group);
        dest.writeString(this.pusher_im_global_group);
        dest.writeString(this.delivery_mini);
        dest.writeInt(this.show_pusher);
        // writeList stores each element through writeValue, so each PaySettingInfoBean goes in as
        // a Serializable.
        dest.writeList(this.pay_settings);
        // Written as a Parcelable together with its class name, so VersionInfoBean must itself
        // implement Parcelable.
        dest.writeParcelable(this.latest_version_info, flags);
        // writeValue accepts null and serializes a Serializable object such as PaySettingInfoBean.
        dest.writeValue(this.fast_charge);
    }

    public ConfigInfoBean() {
    }

    protected ConfigInfoBean(Parcel in) {
        this.system_time = in.readInt();
        this.im_global_group = in.readString();
        this.pusher_im_global_group = in.readString();
        this.delivery_mini = in.readString();
        this.show_pusher = in.readInt();
        // The list is created before readList fills it, so pay_settings is never null after
        // unparceling.
        this.pay_settings = new ArrayList<PaySettingInfoBean>();
        in.readList(this.pay_settings, PaySettingInfoBean.class.getClassLoader());
        // The class loader lets the Parcel find VersionInfoBean by the class name written in
        // writeToParcel.
        this.latest_version_info = in.readParcelable(VersionInfoBean.class.getClassLoader());
        // readValue returns Object, hence the cast; a null that was written reads back as null.
        this.fast_charge = (PaySettingInfoBean) in.readValue(PaySettingInfoBean.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild instances; createFromParcel
     * calls the protected constructor.
     */
    public static final Parcelable.Creator<ConfigInfoBean> CREATOR = new Parcelable.Creator<ConfigInfoBean>() {
        @Override
        public ConfigInfoBean createFromParcel(Parcel source) {
            return new ConfigInfoBean(source);
        }

        @Override
        public ConfigInfoBean[] newArray(int size) {
            return new ConfigInfoBean[size];
        }
    };
}
