package com.ql.prizeclaw.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * olist starts empty, so getOlist returns null only after setOlist(null).
 */
public class RoomRecordBean {
    private List<RoomRecordInfoBean> olist = new ArrayList<RoomRecordInfoBean>();

    public List<RoomRecordInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<RoomRecordInfoBean> olist) {
        this.olist = olist;
    }
}
