/*
 * Implements AddressModel in two ways. The address calls forward AddressInfo fields to
 * Api.getService() requests and subscribe the caller's Observer through Api.subscribe. Region data
 * is cached as a plain text file and parsed back with Gson.
 */
package com.ql.prizeclaw.model.Impl;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.AddressModel;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.model.entiy.RegionBean;

import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;

public class AddressModelImpl implements AddressModel {

    @Override
    public void loadAddressList(Observer o) {
        Api.subscribe(Api.getService().getAddressList(), o);
    }

    @Override
    public void loadDefaultAddress(Observer observer) {
        Api.subscribe(Api.getService().getDefaultAddress(), observer);
    }

    @Override
    public void addAddress(AddressInfo addressInfo, Observer o) {
        // A new address sends only name, phone, province, city, district and address; the id and
        // the prior flag are sent only by updateAddress.
        Api.subscribe(Api.getService().addAddress(addressInfo.getName(),addressInfo.getPhone(),addressInfo.getProvince(),
                addressInfo.getCity(),addressInfo.getDistrict(),addressInfo.getAddress()), o);
    }

    @Override
    public void updateAddress(AddressInfo addressInfo, Observer o) {
        Api.subscribe(Api.getService().updateAddress(addressInfo.getDaid(), addressInfo.getName(),addressInfo.getPhone(),addressInfo.getProvince(),
                addressInfo.getCity(),addressInfo.getDistrict(),addressInfo.getAddress(),addressInfo.getIs_prior()), o);
    }

    @Override
    public void deleteAddress(int addressId, Observer o) {
        // The second request argument is always 1 here.
        Api.subscribe(Api.getService().deleteAddress(addressId, 1), o);
    }

    @Override
    public void cacheRegion(String regionString) {
        // Stores the string as given in catch/region.json, the file loadCachedRegion reads.
        StorageUtils.writeTextFile("catch", "region.json", regionString);
    }

    @Override
    public RegionBean loadCachedRegion() {
        File file = null;
        RegionBean regionBean = null;
        try {
            // An IOException here is only logged, which leaves file null, so the method returns
            // null.
            file = StorageUtils.getOrCreateFile("catch", "region.json");
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (file != null) {
            String json = StorageUtils.readFileToString(file);
            // A newly created or empty file yields null; malformed JSON makes Gson throw to the
            // caller.
            if (!TextUtils.isEmpty(json)) {
                regionBean = new Gson().fromJson(json, RegionBean.class);
            }
        }

        return regionBean;
    }
}
