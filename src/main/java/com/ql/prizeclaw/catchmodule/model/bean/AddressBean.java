/*
 * Wraps a list of AddressInfoBean entries, starting as an empty ArrayList, so getAddress returns
 * null only if setAddress was given null.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.ArrayList;
import java.util.List;

public class AddressBean {
    private List<AddressInfoBean> address = new ArrayList<>();

    public List<AddressInfoBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressInfoBean> address) {
        this.address = address;
    }
}
