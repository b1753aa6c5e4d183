/*
 * Wraps one list of DollMachinesInfoBean in olist, which starts empty rather than null.
 */
package com.ql.prizeclaw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DollMachinesBean {
    /**
     * Stays non-null unless setOlist is given null.
     */
    private List<DollMachinesInfoBean> olist = new ArrayList<DollMachinesInfoBean>();

    public List<DollMachinesInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<DollMachinesInfoBean> olist) {
        this.olist = olist;
    }
}
