/*
 * Wraps a list of GoldRecord under olist; it stays null until set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class GoldRecordList {
    private List<GoldRecord> olist;

    public List<GoldRecord> getOlist() {
        return olist;
    }

    public void setOlist(List<GoldRecord> olist) {
        this.olist = olist;
    }
}
