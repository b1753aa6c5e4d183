/*
 * Wraps a list of PaySettingInfoBean and can be passed by Java serialization.
 */
package com.ql.prizeclaw.model.bean;

import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeBean implements Serializable {
    /**
     * Fixed UID keeps serialized forms compatible across builds of this class.
     */
    private static final long serialVersionUID = 7297467188425214463L;
    /**
     * Starts empty. Serializing needs every element to be Serializable, or
     * NotSerializableException is thrown.
     */
    private List<PaySettingInfoBean> olist = new ArrayList<PaySettingInfoBean>();

    public List<PaySettingInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<PaySettingInfoBean> olist) {
        this.olist = olist;
    }
}
