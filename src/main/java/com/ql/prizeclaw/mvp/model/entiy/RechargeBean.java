/*
 * Wraps a Serializable list of PaySettingInfoBean recharge options.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeBean implements Serializable {

    private static final long serialVersionUID = 7297467188425214463L;
    /**
     * Starts as an empty ArrayList, so getOlist returns null only if null is passed to setOlist.
     */
    private List<PaySettingInfoBean> olist=new ArrayList<>();

    public List<PaySettingInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<PaySettingInfoBean> olist) {
        this.olist = olist;
    }



}
