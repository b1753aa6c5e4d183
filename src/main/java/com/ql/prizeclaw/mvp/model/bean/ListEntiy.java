/*
 * A generic wrapper holding one list, olist, which stays null until something sets it.
 */
package com.ql.prizeclaw.mvp.model.bean;

import java.util.List;

public class ListEntiy<T> {
    private List<T> olist;

    public List<T> getOlist() {
        return olist;
    }

    public void setOlist(List<T> olist) {
        this.olist = olist;
    }
}
