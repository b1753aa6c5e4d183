/*
 * Declares the address operations: five calls that report through a passed Observer, and two that
 * save and load a cached region list.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;

import io.reactivex.Observer;

public interface IAddressModel {

    void fetchAddresses(Observer callback);

    void fetchRegions(Observer callback);

    void addAddress(AddressInfo addressInfo,Observer callback);

    void updateAddress(AddressInfo addressInfo,Observer callback);

    void deleteAddress(int addressId, Observer callback);

    void saveRegionCache(String body);

    RegionBean loadRegionCache();
}
