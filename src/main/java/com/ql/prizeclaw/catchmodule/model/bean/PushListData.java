/*
 * Wraps a list of PusherRoomInfo in olist, which stays null until setOlist is called.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.List;

public class PushListData {
    private List<PusherRoomInfo> olist;

    public List<PusherRoomInfo> getOlist() {
        return olist;
    }

    public void setOlist(List<PusherRoomInfo> olist) {
        this.olist = olist;
    }
}
