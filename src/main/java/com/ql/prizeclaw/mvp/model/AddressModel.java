/*
 * Declares address requests that answer through an RxJava Observer, plus a local region cache that
 * is saved and loaded directly, with no observer involved.
 */
package com.ql.prizeclaw.mvp.model;

import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

import io.reactivex.Observer;

public interface AddressModel {

    void fetchRegionList(Observer observer);

    void saveRegionCache(String region);

    AddrRegionBean loadRegionCache();

    void fetchAddressDefault(Observer observer);

    void saveAddress(AddressInfo info, Observer observer);

    void addAddress(AddressInfo info, Observer observer);

    void fetchAddressPage(int sort, Observer observer);

    void deleteAddress(int daid, Observer observer);
}
