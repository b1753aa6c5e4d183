/*
 * Wraps one list of DollInfoBean in olist, which starts as an empty ArrayList.
 */
package com.ql.prizeclaw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DollBean {
    /**
     * Non-null by default; only setOlist(null) can make it null.
     */
    private List<DollInfoBean> olist = new ArrayList<DollInfoBean>();

    public List<DollInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<DollInfoBean> olist) {
        this.olist = olist;
    }
}
