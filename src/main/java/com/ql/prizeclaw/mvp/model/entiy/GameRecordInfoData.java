package com.ql.prizeclaw.mvp.model.entiy;

import java.util.List;

public class GameRecordInfoData {

    private List<GameRecordInfo> olist;

    /**
     * Returns null until setOlist is called or the field is filled by reflection.
     */
    public List<GameRecordInfo> getOlist() {
        return olist;
    }

    public void setOlist(List<GameRecordInfo> olist) {
        this.olist = olist;
    }

}
