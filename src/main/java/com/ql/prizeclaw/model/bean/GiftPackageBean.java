/*
 * Groups four named GiftPackageInfoBean slots: fish, daily, extreme and luxury. None is created
 * here, so each getter returns null until its setter runs.
 */
package com.ql.prizeclaw.model.bean;

public class GiftPackageBean {
    /**
     * Each slot is independent, and setting one leaves the others unchanged.
     */
    private GiftPackageInfoBean fish_package;
    private GiftPackageInfoBean daily_package;
    private GiftPackageInfoBean extreme_package;
    private GiftPackageInfoBean luxury_package;

    /**
     * May return null, so callers should check before reading package fields.
     */
    public GiftPackageInfoBean getLuxury_package() {
        return luxury_package;
    }

    public void setLuxury_package(GiftPackageInfoBean luxury_package) {
        this.luxury_package = luxury_package;
    }

    public GiftPackageInfoBean getDaily_package() {
        return daily_package;
    }

    public void setDaily_package(GiftPackageInfoBean daily_package) {
        this.daily_package = daily_package;
    }

    public GiftPackageInfoBean getExtreme_package() {
        return extreme_package;
    }

    public void setExtreme_package(GiftPackageInfoBean extreme_package) {
        this.extreme_package = extreme_package;
    }

    public GiftPackageInfoBean getFish_package() {
        return fish_package;
    }

    public void setFish_package(GiftPackageInfoBean fish_package) {
        this.fish_package = fish_package;
    }
}
