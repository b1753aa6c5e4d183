/*
 * Groups an int now_point with three lists: StoreGroupInfoBean groups, StoreInfoBean items and
 * BannerInfoBean banners. None of the lists is initialised here, so each getter returns null until
 * its setter runs. now_point reads 0 until it is set.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.List;

public class StoreDataBean {
    private int now_point;
    private List<StoreGroupInfoBean> groupList;
    private List<StoreInfoBean> storeList;
    private List<BannerInfoBean> bannerList;

    public int getNow_point() {
        return now_point;
    }

    public void setNow_point(int now_point) {
        this.now_point = now_point;
    }

    public List<StoreGroupInfoBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<StoreGroupInfoBean> groupList) {
        this.groupList = groupList;
    }

    public List<StoreInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreInfoBean> storeList) {
        this.storeList = storeList;
    }

    public List<BannerInfoBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfoBean> bannerList) {
        this.bannerList = bannerList;
    }
}
