/*
 * Wraps a list of GPusherRecordInfo under olist; it stays null until set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class GPusherRecordData {
    private List<GPusherRecordInfo> olist;

    public List<GPusherRecordInfo> getOlist() {
        return olist;
    }

    public void setOlist(List<GPusherRecordInfo> olist) {
        this.olist = olist;
    }
}
