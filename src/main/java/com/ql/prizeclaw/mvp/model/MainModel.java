package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Home screen queries. All answers arrive through the observer.
 */
public interface MainModel {

    void fetchMainCategory(String ssid, Observer observer);

    void fetchMainNotice(String ssid, Observer observer);

    void fetchMainBanner(int type, int showcoe, Observer observer);

    void fetchMainRecommend(int limit, int type, Observer observer);

    void fetchMainTabs(int type, int page, Observer observer);

    void fetchMainPopup(int type, int page, Observer observer);

    void fetchMainGoods(int id, int page, Observer observer);

    /**
     * Banners of one classify (banners/list).
     */
    void fetchBannerList(int classify, Observer observer);

    /**
     * Prize award messages for the home popup (huopin/award_popup).
     */
    void fetchHpAwardList(String ssid, Observer observer);
}
