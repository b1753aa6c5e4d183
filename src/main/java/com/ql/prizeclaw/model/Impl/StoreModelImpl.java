/*
 * Sends store requests to the HTTP service: each method builds a call with Api.getService() and
 * passes it, with the Observer, to Api.subscribe. The class holds no state.
 */
package com.ql.prizeclaw.model.Impl;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.StoreModel;

import io.reactivex.Observer;

/**
 * 类名称：StoreModelImpl
 * 类描述：商城数据接口实现
 */
public class StoreModelImpl implements StoreModel {

    @Override
    public void loadStore(Observer listener) {
        Api.subscribe(Api.getService().requestStore(), listener);
    }

    @Override
    public void loadStoreGoods(int pid, Observer listener) {
        // Sends the single pid to requestStoreItem; the paged listing comes from loadStoreItem
        // below.
        Api.subscribe(Api.getService().requestStoreItem(pid), listener);
    }

    @Override
    public void loadStoreItem(int pagesize, int page, Observer listener) {
        // Calls requestStoreGoods with pagesize first and page second.
        Api.subscribe(Api.getService().requestStoreGoods(pagesize,page),listener);
    }

    @Override
    public void buyStoreItem(@NonNull Integer poid, int num, int payway, Observer listener) {
        // poid is a boxed Integer marked @NonNull; num and payway follow it in the request.
        Api.subscribe(Api.getService().requestBuyStoreItem(poid,num,payway),listener);
    }

    @Override
    public void loadStoreCategory(int store_class, Observer listener) {
        Api.subscribe(Api.getService().requestStoreCategory(store_class),listener);
    }

    @Override
    public void exchangeProduct(int pid, int daid, Observer listener) {
        Api.subscribe(Api.getService().exchangeProduct(pid, daid), listener);
    }
}
