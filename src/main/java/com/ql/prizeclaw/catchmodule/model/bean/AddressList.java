package com.ql.prizeclaw.catchmodule.model.bean;

import java.util.List;

/**
 * address/list 的返回: the user's shipping addresses. address stays null until set.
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
