/*
 * Wraps the address list of a reply; address is null until set, not an empty list.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import java.util.List;

/**
 * address/list result: the user's addresses.
 */
public class AddressList {
    private List<AddressInfo> address;

    public List<AddressInfo> getAddress() {
        return address;
    }

    public void setAddress(List<AddressInfo> address) {
        this.address = address;
    }
}
