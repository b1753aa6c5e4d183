/*
 * Wraps a list of StoreInfoBean items in olist, which stays null until setOlist is called.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.List;

public class StoreBeanList {
    private List<StoreInfoBean> olist;

    public List<StoreInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<StoreInfoBean> olist) {
        this.olist = olist;
    }
}
