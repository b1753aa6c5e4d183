/*
 * Holds a set of configuration values and makes them Parcelable so they can be passed between
 * Android components: a time int, three group or delivery strings, a show_pusher int, a list of
 * pay settings and the latest version details. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, which is not the declaration order: system_time,
 * im_global_group, pusher_im_global_group, delivery_mini, show_pusher, pay_settings,
 * latest_version_info. The nested VersionInfoBean goes through its own Parcelable code.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ConfigInfoBean implements Parcelable {
    private int system_time;
    private String im_global_group;
    private int show_pusher;
    private String pusher_im_global_group;
    private String delivery_mini;

    public int getShow_pusher() {
        return show_pusher;
    }

    public void setShow_pusher(int show_pusher) {
        this.show_pusher = show_pusher;
    }

    /**
     * Not initialised here, so it stays null until a setter runs or the Parcel constructor fills a
     * new list.
     */
    private List<PaySettingInfoBean> pay_settings;
    private VersionInfoBean latest_version_info;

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.system_time);
        dest.writeString(this.im_global_group);
        dest.writeString(this.pusher_im_global_group);
        dest.writeString(this.delivery_mini);
        dest.writeInt(this.show_pusher);
        dest.writeList(this.pay_settings);
        // Writes the bean's class name followed by its own writeToParcel output, passing the flags
        // through.
        dest.writeParcelable(this.latest_version_info, flags);
    }

    public ConfigInfoBean() {
    }

    protected ConfigInfoBean(Parcel in) {
        this.system_time = in.readInt();
        this.im_global_group = in.readString();
        this.pusher_im_global_group = in.readString();
        this.delivery_mini = in.readString();
        this.show_pusher = in.readInt();
        // readList appends into the list it is given, so a fresh ArrayList is created first.
        this.pay_settings = new ArrayList<PaySettingInfoBean>();
        in.readList(this.pay_settings, PaySettingInfoBean.class.getClassLoader());
        // The class loader lets readParcelable resolve the class name written earlier and find
        // VersionInfoBean's CREATOR.
        this.latest_version_info = in.readParcelable(VersionInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild ConfigInfoBean objects and
     * arrays from a Parcel.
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
