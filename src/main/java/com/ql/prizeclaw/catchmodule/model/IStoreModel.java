/*
 * Declares store calls for lists, details, single items, paged items by type and item exchange,
 * each answering through an Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.support.annotation.NonNull;

import io.reactivex.Observer;

public interface IStoreModel {
    void getStoreList(Observer callback);

    void getStoreDetail(int id, Observer callback);

    void getStoreItem(int id, Observer callback);

    void getStoreItemsByType(int type, int page, Observer callback);

    void exchangeStoreItem(@NonNull Integer itemId, int addressId, int type, Observer callback);
}
