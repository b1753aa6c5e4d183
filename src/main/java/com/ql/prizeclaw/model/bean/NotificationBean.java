/*
 * Wraps a list of NotificationInfoBean under olist.
 */
package com.ql.prizeclaw.model.bean;

import com.ql.prizeclaw.mvp.model.entiy.NotificationInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationBean {
    /**
     * Starts as an empty list, so getOlist is non-null until setOlist replaces it, possibly with
     * null.
     */
    private List<NotificationInfoBean> olist =new ArrayList<>();

    public List<NotificationInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<NotificationInfoBean> olist) {
        this.olist = olist;
    }
}
