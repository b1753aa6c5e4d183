/*
 * Wraps one olist field, a list of DebrisRecordInfoBean entries, in the same shape as CoinBean.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

/**
 * 积分明细
 */
public class DebrisRecordBean {

    private List<DebrisRecordInfoBean> olist;

    public List<DebrisRecordInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<DebrisRecordInfoBean> olist) {
        this.olist = olist;
    }
}
