/*
 * Holds StoreInfoBean items from the mvp.model.entiy package in olist, which stays null until
 * setOlist is called.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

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
