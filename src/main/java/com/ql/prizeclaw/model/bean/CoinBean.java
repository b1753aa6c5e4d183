/*
 * Wraps one olist field, a list of CoinRecord items, with a getter and setter.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

/**
 * 钢镚记录
 */
public class CoinBean {

    private List<CoinRecord> olist;

    public List<CoinRecord> getOlist() {
        return olist;
    }

    public void setOlist(List<CoinRecord> olist) {
        this.olist = olist;
    }
}
