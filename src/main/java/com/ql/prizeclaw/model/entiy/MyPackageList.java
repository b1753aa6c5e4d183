/*
 * Wraps a list of MyPackage under olist; the list is null until set.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public class MyPackageList {
    private List<MyPackage> olist;

    public List<MyPackage> getOlist() {
        return olist;
    }

    public void setOlist(List<MyPackage> olist) {
        this.olist = olist;
    }
}
