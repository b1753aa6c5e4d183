/*
 * Backs the address screens. Each network method hands a service call to Api.subscribe together
 * with the caller's Observer, so results arrive through that Observer. The region list is cached
 * as JSON text in region.json under the catch storage folder. saveRegionCache writes the raw text,
 * and loadRegionCache parses it back into a RegionBean with Gson.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;
import com.ql.prizeclaw.commen.utils.StorageUtils;

import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;

public class AddressModelImpl implements IAddressModel {
    @Override
    public void fetchAddresses(Observer callback) {
        Api.subscribe(Api.getService().getAddressList(), callback);
    }

    @Override
    public void fetchRegions(Observer callback) {
        Api.subscribe(Api.getService().getRegions(), callback);
    }

    @Override
    public void addAddress(AddressInfo addressInfo, Observer callback) {
        // Adding sends no id or priority flag, while updateAddress below also sends getDaid and
        // getIs_prior.
        Api.subscribe(Api.getService().addAddress(
                addressInfo.getName(),
                addressInfo.getPhone(),
                addressInfo.getProvince(),
                addressInfo.getCity(),
                addressInfo.getDistrict(),
                addressInfo.getAddress()
        ), callback);
    }

    @Override
    public void updateAddress(AddressInfo addressInfo, Observer callback) {
        Api.subscribe(Api.getService().saveAddress(
                addressInfo.getDaid(),
                addressInfo.getName(),
                addressInfo.getPhone(),
                addressInfo.getProvince(),
                addressInfo.getCity(),
                addressInfo.getDistrict(),
                addressInfo.getAddress(),
                addressInfo.getIs_prior()
        ), callback);
    }

    @Override
    public void deleteAddress(int addressId, Observer callback) {
        // The second argument is the constant 1 on every delete.
        Api.subscribe(Api.getService().deleteAddress(addressId,1), callback);
    }

    @Override
    public void saveRegionCache(String json) {
        StorageUtils.writeTextFile("catch","region.json",json);
    }

    @Override
    public RegionBean loadRegionCache() {
        File file = null;
        try {
            // If the file cannot be obtained, the IOException is printed and file stays null, so
            // the method returns null.
            file = StorageUtils.getOrCreateFile("catch","region.json");
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (file != null){
            String json = StorageUtils.readFileToString(file);
            // Empty or missing text also returns null, while malformed JSON is not caught here and
            // Gson's exception reaches the caller.
            if (!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                return gson.fromJson(json,RegionBean.class);
            }
        }
        return null;
    }
}
