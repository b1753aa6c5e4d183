/*
 * Bundles the three lists shown together: notifications, doll groups and banners. Unlike the olist
 * wrappers, none of these lists is created up front, so each getter returns null until its setter
 * is called.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class MainBean {
    /**
     * Null by default, so iterating it without a check throws NullPointerException.
     */
    private List<NotificationInfoBean> notificationBeans;
    private List<DollGroupInfoBean> dollGroupBeans;
    private List<BannerInfoBean> banners;

    public List<BannerInfoBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfoBean> banners) {
        this.banners = banners;
    }

    public List<DollGroupInfoBean> getDollGroupBeans() {
        return dollGroupBeans;
    }

    public void setDollGroupBeans(List<DollGroupInfoBean> dollGroupBeans) {
        this.dollGroupBeans = dollGroupBeans;
    }

    public List<NotificationInfoBean> getNotificationBeans() {
        return notificationBeans;
    }

    public void setNotificationBeans(List<NotificationInfoBean> notificationBeans) {
        this.notificationBeans = notificationBeans;
    }
}
