/*
 * Holds a list of PusherRoomInfo rooms in olist, which stays null until setOlist is called.
 */
package com.ql.prizeclaw.model.entiy;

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
