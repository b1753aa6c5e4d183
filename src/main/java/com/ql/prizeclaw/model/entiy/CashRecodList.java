/*
 * Wraps a list of CashRecord under olist, which is null until setOlist is called.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.CashRecord;

import java.util.List;

public class CashRecodList {
    private List<CashRecord> olist;

    public List<CashRecord> getOlist() {
        return olist;
    }

    public void setOlist(List<CashRecord> olist) {
        this.olist = olist;
    }
}
