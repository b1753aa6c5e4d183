/*
 * Serves the address screens with network requests that report through the Observer, and with a
 * region cache kept as JSON text in a file. saveRegionCache hands its string to FileManager with
 * the same directory and file name that loadRegionCache reads. The saved string must therefore be
 * AddrRegionBean JSON for a later load to parse.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.utils.file.StorageUtils;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.manager.FileManager;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;

public class AddressModelImpl implements AddressModel {
    @Override
    public void fetchRegionList(Observer observer) {
        Api.subscribe(Api.getApiServer().regionList(), observer);
    }

    @Override
    public void fetchAddressDefault(Observer observer) {
        Api.subscribe(Api.getApiServer().defaultAddress(), observer);
    }

    @Override
    public void saveAddress(AddressInfo info, Observer observer) {
        // An update also sends the address id and the priority flag. addAddress sends the flag alone.
        Api.subscribe(Api.getApiServer().updateAddress(
                info.getDaid(),
                info.getName(),
                info.getPhone(),
                info.getProvince(),
                info.getCity(),
                info.getDistrict(),
                info.getAddress(),
                info.getIs_prior()
        ), observer);
    }

    @Override
    public void addAddress(AddressInfo info, Observer observer) {
        Api.subscribe(Api.getApiServer().addAddress(
                info.getName(),
                info.getPhone(),
                info.getProvince(),
                info.getCity(),
                info.getDistrict(),
                info.getAddress(),
                info.getIs_prior()
        ), observer);
    }

    @Override
    public void fetchAddressPage(int page, Observer observer) {
        // The page is forwarded with a fixed second argument of 1. The interface names this
        // parameter sort, but it is sent as the first argument.
        Api.subscribe(Api.getApiServer().addressPage(page, 1), observer);
    }

    @Override
    public void saveRegionCache(String region) {
        // Must use the same directory and file name as loadRegionCache, because changing either
        // path on its own breaks the pairing.
        FileManager.copyFile(FileManager.getAddressDirName(), FileManager.getAddressRegionFileName(), region);
    }

    @Override
    public AddrRegionBean loadRegionCache() {
        try {
            File file = FileManager.createFile(FileManager.getAddressDirName(), FileManager.getAddressRegionFileName());
            // A null file gives null, the same result as having no cache.
            if (null != file) {
                String addr = StorageUtils.readFileToString(file);
                // Null or empty text skips parsing, and the method returns null.
                if (!TextUtils.isEmpty(addr)) {
                    Gson gson = new Gson();
                    // Gson signals malformed text with an unchecked JsonSyntaxException rather
                    // than an IOException, so it is not caught here and reaches the caller.
                    AddrRegionBean cache = gson.fromJson(addr, AddrRegionBean.class);
                    return cache;
                }
            }
        } catch (IOException e) {
            // A read failure is only printed, so the caller sees null just as when there is no
            // cache.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts is_delete 1 for the address daid.
     */
    @Override
    public void deleteAddress(int daid, Observer observer) {
        Api.subscribe(Api.getApiServer().deleteAddress(daid, 1), observer);
    }
}
