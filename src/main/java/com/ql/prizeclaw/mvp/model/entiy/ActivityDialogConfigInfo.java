/*
 * A Parcelable payload for an activity dialog. It can hold a banner config, a level-gift info, a
 * HuopinMsg, and a plain popup made of an image URL, a uri and an int flag. The three-argument
 * constructor fills only the plain popup fields, so the three objects stay null until their
 * setters run. The no-argument constructor leaves everything unset. writeToParcel and the Parcel
 * constructor move the three nested Parcelables first and then image_url, uri and flag, in
 * matching order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;

public class ActivityDialogConfigInfo implements Parcelable {
    // 轮播图
    private BannerConfigBean bannerConfigBean;
    // 等级奖励
    private ActivityLevelGiftInfo activityLevelGiftInfo;
    // 获赠奖励
    private HuopinMsg mHuopinMsg;
    //普通的开关弹窗
    private String image_url;
    private String uri;
    private int flag;

    /**
     * Sets only the plain popup fields. bannerConfigBean, activityLevelGiftInfo and mHuopinMsg
     * remain null here.
     */
    public ActivityDialogConfigInfo(String image_url, String uri, int flag) {
        this.image_url = image_url;
        this.uri = uri;
        this.flag = flag;
    }

    public ActivityLevelGiftInfo getActivityLevelGiftInfo() {
        return activityLevelGiftInfo;
    }

    public BannerConfigBean getBannerConfigBean() {
        return bannerConfigBean;
    }

    public int getFlag() {
        return flag;
    }

    public HuopinMsg getHuopinMsg() {
        return mHuopinMsg;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUri() {
        return uri;
    }

    public void setActivityLevelGiftInfo(ActivityLevelGiftInfo activityLevelGiftInfo) {
        this.activityLevelGiftInfo = activityLevelGiftInfo;
    }

    public void setBannerConfigBean(BannerConfigBean bannerConfigBean) {
        this.bannerConfigBean = bannerConfigBean;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHuopinMsg(HuopinMsg huopinMsg) {
        mHuopinMsg = huopinMsg;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Includes only uri and flag. The image URL and the nested objects are not printed.
        return "ActivityDialogConfigInfo{" +
                ", uri='" + uri + '\'' +
                ", flag=" + flag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bannerConfigBean, flags);
        dest.writeParcelable(this.activityLevelGiftInfo, flags);
        // writeParcelable records each nested object's class together with its contents, so a null
        // field is written as null and read back as null.
        dest.writeParcelable(this.mHuopinMsg, flags);
        dest.writeString(this.image_url);
        dest.writeString(this.uri);
        dest.writeInt(this.flag);
    }

    public ActivityDialogConfigInfo() {
    }

    protected ActivityDialogConfigInfo(Parcel in) {
        // Each nested read uses its own type's class loader so the matching CREATOR resolves. The
        // read order here must match the write order above.
        this.bannerConfigBean = in.readParcelable(BannerConfigBean.class.getClassLoader());
        this.activityLevelGiftInfo = in.readParcelable(ActivityLevelGiftInfo.class.getClassLoader());
        this.mHuopinMsg = in.readParcelable(HuopinMsg.class.getClassLoader());
        this.image_url = in.readString();
        this.uri = in.readString();
        this.flag = in.readInt();
    }

    /**
     * The static CREATOR field through which Android rebuilds an ActivityDialogConfigInfo, or an
     * array of them, from a Parcel.
     */
    public static final Parcelable.Creator<ActivityDialogConfigInfo> CREATOR = new Parcelable.Creator<ActivityDialogConfigInfo>() {
        @Override
        public ActivityDialogConfigInfo createFromParcel(Parcel source) {
            return new ActivityDialogConfigInfo(source);
        }

        @Override
        public ActivityDialogConfigInfo[] newArray(int size) {
            return new ActivityDialogConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
