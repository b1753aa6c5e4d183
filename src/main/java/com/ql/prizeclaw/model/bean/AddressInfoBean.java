package com.ql.prizeclaw.model.bean;

import android.os.Parcel;

import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;

/**
 * One saved address of the old line (address/list: daid, name, phone, province, city, district,
 * address, is_prior): the program's catchmodule AddressInfo under the old line's name.
 */
public class AddressInfoBean extends AddressInfo {

    public AddressInfoBean(Parcel in) {
        super(in);
    }
}
