/*
 * Declares address-book operations whose server results go to an RxJava Observer. Two synchronous
 * calls cache region data as a string and read it back as a RegionBean.
 */
package com.ql.prizeclaw.model;

import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.model.entiy.RegionBean;

import io.reactivex.Observer;

public interface AddressModel {

    void loadAddressList(Observer o);

    void loadDefaultAddress(Observer observer);

    void addAddress(AddressInfo addressInfo, Observer o);

    void updateAddress(AddressInfo addressInfo, Observer o);

    void deleteAddress(int addressId, Observer o);

    void cacheRegion(String regionString);

    RegionBean loadCachedRegion();
}
