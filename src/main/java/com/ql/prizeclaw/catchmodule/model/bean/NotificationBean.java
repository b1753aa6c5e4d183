/*
 * Wraps a list of NotificationInfoBean entries in olist, which starts as an empty ArrayList, so
 * getOlist returns null only after setOlist(null).
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.ArrayList;
import java.util.List;

public class NotificationBean {
    private List<NotificationInfoBean> olist = new ArrayList<>();

    public List<NotificationInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<NotificationInfoBean> olist) {
        this.olist = olist;
    }
}
