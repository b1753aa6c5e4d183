/*
 * Bundles a store screen's group list, item list, banner list and now_point.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class StoreDataBean {
    /**
     * The three lists are not initialised, so each getter returns null until its setter runs.
     */
    private List<StoreGroupInfoBean> groupList;
    private List<StoreInfoBean> storeList;
    private List<BannerInfoBean> bannerList;
    /**
     * Plain int, 0 until set.
     */
    private int now_point;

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
