/*
 * Wraps the ActWelfareInfo list under olist; the list is null until set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class ActWelfareInfoList {
    private List<ActWelfareInfo> olist;

    public List<ActWelfareInfo> getOlist() {
        return olist;
    }

    public void setOlist(List<ActWelfareInfo> olist) {
        this.olist = olist;
    }
}
