/*
 * Declares the store requests, each of which answers through the Observer instead of returning a
 * value. buyStoreItem takes a boxed store id marked NonNull, so callers must not pass null to it.
 * fetchStoreGoods and fetchStoreCategory page by a page number.
 */
package com.ql.prizeclaw.mvp.model;

import android.support.annotation.NonNull;

import io.reactivex.Observer;

public interface StoreModel {

    void fetchStoreList(Observer observer);

    void fetchStoreBanner(Observer observer);

    void fetchStoreDetail(int id, Observer observer);

    void fetchStoreItem(int id, Observer observer);

    void buyStoreItem(@NonNull Integer storeId, int storeType, int item, Observer observer);

    void fetchStoreGoods(int id, int category, int page, Observer observer);

    void fetchStoreCategory(int id, int page, Observer observer);

    void fetchStoreTag(int id, Observer observer);

    void searchStore(int id, String keyword, Observer observer);
}
