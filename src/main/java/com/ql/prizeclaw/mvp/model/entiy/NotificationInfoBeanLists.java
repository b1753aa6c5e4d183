/*
 * Groups notification records into four separate lists, olist_wwj, olist_hw, olist_pb and
 * olist_push, each with a plain getter and setter. Setters store the reference they are given, so
 * a list never set reads back as null, and changes made through a returned list show up in this
 * object.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import java.util.List;

public class NotificationInfoBeanLists {

    /**
     * Fields have package access, so other classes in this package can read them without the
     * getters.
     */
    List<NotificationInfoBean>  olist_wwj;
    List<NotificationInfoBean>  olist_hw;//换物配置信息
    List<NotificationInfoBean>  olist_pb;
    List<NotificationInfoBean>  olist_push;//系统配置信息

    public List<NotificationInfoBean> getOlist_wwj() {
        return olist_wwj;
    }

    public List<NotificationInfoBean> getOlist_hw() {
        return olist_hw;
    }

    public List<NotificationInfoBean> getOlist_pb() {
        return olist_pb;
    }

    public List<NotificationInfoBean> getOlist_push() {
        return olist_push;
    }

    public void setOlist_wwj(List<NotificationInfoBean> olist_wwj) {
        this.olist_wwj = olist_wwj;
    }

    public void setOlist_hw(List<NotificationInfoBean> olist_hw) {
        this.olist_hw = olist_hw;
    }

    public void setOlist_pb(List<NotificationInfoBean> olist_pb) {
        this.olist_pb = olist_pb;
    }

    public void setOlist_push(List<NotificationInfoBean> olist_push) {
        this.olist_push = olist_push;
    }
}
