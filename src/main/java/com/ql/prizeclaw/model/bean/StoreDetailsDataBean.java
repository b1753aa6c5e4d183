/*
 * Pairs now_point with one StoreDetailsInfoBean. The details stay null until setDetailsInfo is
 * called.
 */
package com.ql.prizeclaw.model.bean;

public class StoreDetailsDataBean {
    private int now_point;
    private StoreDetailsInfoBean detailsInfo;

    public int getNow_point() {
        return now_point;
    }

    public void setNow_point(int now_point) {
        this.now_point = now_point;
    }

    public StoreDetailsInfoBean getDetailsInfo() {
        return detailsInfo;
    }

    public void setDetailsInfo(StoreDetailsInfoBean detailsInfo) {
        this.detailsInfo = detailsInfo;
    }
}
