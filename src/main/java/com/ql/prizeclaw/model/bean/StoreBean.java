/*
 * Wraps a list of StoreInfoBean in olist, which is null until set.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class StoreBean {
    private List<StoreInfoBean> olist;

    public List<StoreInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<StoreInfoBean> olist) {
        this.olist = olist;
    }

}
