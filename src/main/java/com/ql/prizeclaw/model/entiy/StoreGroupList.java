/*
 * Holds StoreListGroup entries from the mvp.model.entiy package in olist; the list is null until
 * set.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;

import java.util.List;

public class StoreGroupList {
    private List<StoreListGroup> olist;

    public List<StoreListGroup> getOlist() {
        return olist;
    }

    public void setOlist(List<StoreListGroup> olist) {
        this.olist = olist;
    }

}
