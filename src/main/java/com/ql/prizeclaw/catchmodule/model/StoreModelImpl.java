/*
 * Forwards each store request to the service method of the same name and subscribes the caller's
 * Observer through Api.subscribe, keeping no state of its own.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.catchmodule.engine.http.Api;

import io.reactivex.Observer;

public class StoreModelImpl implements IStoreModel {
    @Override
    public void getStoreList(Observer callback) {
        Api.subscribe(Api.getService().getStoreList(),callback);
    }

    @Override
    public void getStoreDetail(int addressId, Observer callback) {
        // addressId is passed unchanged as the only argument of getStoreDetail.
        Api.subscribe(Api.getService().getStoreDetail(addressId),callback);
    }

    @Override
    public void getStoreItem(int id, Observer callback) {
        Api.subscribe(Api.getService().getStoreItem(id),callback);
    }

    @Override
    public void getStoreItemsByType(int id, int page, Observer callback) {
        // id and page go to getStoreItemsByType in that order.
        Api.subscribe(Api.getService().getStoreItemsByType(id,page),callback);
    }

    @Override
    public void exchangeStoreItem(@NonNull Integer itemId, int addressId, int type, Observer callback) {
        Api.subscribe(Api.getService().exchangeStoreItem(itemId,addressId,type),callback);
    }


}
