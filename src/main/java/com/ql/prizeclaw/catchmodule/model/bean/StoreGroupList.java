package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.List;

/**
 * olist starts null, so getOlist returns null until setOlist is called.
 */
public class StoreGroupList {
    private List<StoreListGroup> olist;

    public List<StoreListGroup> getOlist() {
        return olist;
    }

    public void setOlist(List<StoreListGroup> olist) {
        this.olist = olist;
    }
}
