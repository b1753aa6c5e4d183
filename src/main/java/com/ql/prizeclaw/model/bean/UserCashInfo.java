/*
 * Wraps a list of CashOrdersBean in olist, which is null until set.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class UserCashInfo {
    private List<CashOrdersBean> olist;

    public List<CashOrdersBean> getOlist() {
        return olist;
    }

    public void setOlist(List<CashOrdersBean> olist) {
        this.olist = olist;
    }
}
