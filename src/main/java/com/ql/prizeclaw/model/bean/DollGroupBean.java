/*
 * Wraps one list of DollGroupInfoBean in olist, which starts empty rather than null.
 */
package com.ql.prizeclaw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DollGroupBean {
    /**
     * getOlist returns this same list, so a caller's changes to it change this bean.
     */
    private List<DollGroupInfoBean> olist = new ArrayList<DollGroupInfoBean>();

    public List<DollGroupInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<DollGroupInfoBean> olist) {
        this.olist = olist;
    }
}
