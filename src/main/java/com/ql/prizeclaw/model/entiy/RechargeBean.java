/*
 * A Serializable holder for a list of PaySettingInfoBean entries.
 */
package com.ql.prizeclaw.model.entiy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeBean implements Serializable {

    /**
     * The fixed id keeps earlier serialized forms readable after compatible changes.
     */
    private static final long serialVersionUID = 7297467188425214463L;

    /**
     * Starts as an empty ArrayList, so getOlist() returns a list rather than null unless
     * setOlist(null) is called.
     */
    private List<PaySettingInfoBean> olist = new ArrayList<>();

    public List<PaySettingInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<PaySettingInfoBean> olist) {
        this.olist = olist;
    }


}
