/*
 * Wraps the shop endpoints: banner, tags, list, detail, category pages, search, per-store items
 * and goods, and purchase. Callers pass ids, page numbers and an Observer instead of calling the
 * API server directly.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.StoreModel;

import io.reactivex.Observer;

/**
 * Every method passes its arguments unchanged to the matching API call and hands the observer to
 * Api.subscribe. Nothing is checked, cached or transformed here.
 */
public class StoreModelImpl implements StoreModel {
    @Override
    public void fetchStoreBanner( Observer observable) {
        Api.subscribe(Api.getApiServer().getStoreBanner(),observable);
    }

    @Override
    public void fetchStoreTag(int id, Observer observable) {
        Api.subscribe(Api.getApiServer().getStoreTag(id),observable);
    }

    @Override
    public void fetchStoreList( Observer observable) {
        Api.subscribe(Api.getApiServer().getStoreList(),observable);
    }

    @Override
    public void fetchStoreDetail(int id, Observer observable) {
        Api.subscribe(Api.getApiServer().getStoreDetail(id),observable);
    }

    @Override
    public void fetchStoreCategory(int id, int page, Observer observable) {
        // id selects the category and page the page of results. Both go to the server unchanged.
        Api.subscribe(Api.getApiServer().getStoreCategory(id,page),observable);
    }

    @Override
    public void searchStore(int page, String keyword, Observer observable) {
        // page comes before keyword here and in the API call. A null or empty keyword is passed
        // through as-is.
        Api.subscribe(Api.getApiServer().searchStore(page,keyword),observable);
    }

    @Override
    public void fetchStoreItem(int storeId, Observer observable) {
        Api.subscribe(Api.getApiServer().getStoreItem(storeId),observable);
    }

    @Override
    public void fetchStoreGoods(int sid, int cateId, int page, Observer observable) {
        // sid, cateId and page keep this order in the API call.
        Api.subscribe(Api.getApiServer().getStoreGoods(sid,cateId,page),observable);
    }

    @Override
    public void buyStoreItem(@NonNull Integer goodId, int amount, int enable, Observer observable) {
        // goodId is a boxed Integer marked @NonNull. It goes to the API with amount and enable,
        // and none of the three is checked.
        Api.subscribe(Api.getApiServer().buyStoreItem(goodId,amount,enable),observable);
    }
}
