package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Home screen queries. All answers arrive through the observer.
 */
public interface MainModel {

    void fetchMainCategory(String code, Observer observer);

    void fetchMainNotice(String code, Observer observer);

    void fetchMainBanner(int type, int showcoe, Observer observer);

    void fetchMainRecommend(int limit, int type, Observer observer);

    void fetchMainTabs(int type, int page, Observer observer);

    void fetchMainPopup(int type, int page, Observer observer);

    void fetchMainGoods(int id, int page, Observer observer);
}
