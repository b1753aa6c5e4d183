/*
 * Holds the list of saved addresses, which starts as an empty list, so getAddress returns an empty
 * list rather than null until something replaces it.
 */
package com.ql.prizeclaw.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved addresses (address/list: d.address).
 */
public class AddressBean {
    private List<AddressInfoBean> address = new ArrayList<>();

    public List<AddressInfoBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressInfoBean> address) {
        this.address = address;
    }
}
