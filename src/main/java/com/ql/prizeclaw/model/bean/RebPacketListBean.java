/*
 * Wraps a list of RebPacketBean in olist.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class RebPacketListBean {

    /**
     * Not initialised, so getOlist returns null until set.
     */
    private List<RebPacketBean> olist;

    public List<RebPacketBean> getOlist() {
        return olist;
    }

    public void setOlist(List<RebPacketBean> olist) {
        this.olist = olist;
    }
}
