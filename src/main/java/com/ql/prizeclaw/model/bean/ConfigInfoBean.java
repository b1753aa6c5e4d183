/*
 * Carries system settings and implements Parcelable, but only system_time, im_global_group and
 * delivery_mini cross a Parcel. pay_settings and latest_version_info are neither written nor read,
 * so they are null in any instance rebuilt by CREATOR.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 系统配置
 */
public class ConfigInfoBean implements Parcelable {

    /**
     * system_time : 1520672275
     * pay_settings : [{"payway":"wxpay","status":1},{"payway":"alipay","status":2}]
     * latest_version_info : {"version":"1.0.1","desc":"新年新气象","change_log":"提升服务器访问稳定性\r\n新增抽奖和签到系统\r\n修复下拉刷新的bug","is_preview":1}
     */

    public static final Parcelable.Creator<ConfigInfoBean> CREATOR = new Parcelable.Creator<ConfigInfoBean>() {
        @Override
        public ConfigInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, the only constructor in the class.
            return new ConfigInfoBean(source);
        }

        @Override
        public ConfigInfoBean[] newArray(int size) {
            return new ConfigInfoBean[size];
        }
    };
    /**
     * An int holding a seconds-scale time; the sample is 1520672275.
     */
    private int system_time;
    private String im_global_group;
    private String delivery_mini;//快递小程序原始ID
    /**
     * Filled only outside the Parcel path; the sample lists one entry per payway, each with a
     * status.
     */
    private List<PaySettingInfoBean> pay_settings;
    private VersionInfoBean latest_version_info;

    /**
     * Reads the three fields in writeToParcel's order: one int, then two strings.
     */
    protected ConfigInfoBean(Parcel in) {
        this.system_time = in.readInt();
        this.im_global_group = in.readString();
        this.delivery_mini = in.readString();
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
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.system_time);
        dest.writeString(this.im_global_group);
        dest.writeString(this.delivery_mini);
    }
}
