/*
 * Wraps a list of StoreGroupInfoBean in olist, which is null until set.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class StoreGroupBean {
    private List<StoreGroupInfoBean> olist;

    public List<StoreGroupInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<StoreGroupInfoBean> olist) {
        this.olist = olist;
    }
}
