package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class CashRecodList {
    /**
     * Null until set; there is no empty-list default.
     */
    private List<CashRecod> olist;

    public List<CashRecod> getOlist() {
        return olist;
    }

    public void setOlist(List<CashRecod> olist) {
        this.olist = olist;
    }
}
