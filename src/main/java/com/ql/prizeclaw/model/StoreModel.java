/*
 * Declares store operations (category, item, goods and store loads, buying an item, exchanging a
 * product), each reporting the server's result to an Observer.
 */
package com.ql.prizeclaw.model;

import android.support.annotation.NonNull;

import io.reactivex.Observer;

public interface StoreModel {
    void loadStoreCategory(int max, Observer o);

    void loadStoreItem(int category, int page, Observer o);

    void loadStoreGoods(int id, Observer o);

    void loadStore(Observer o);

    void buyStoreItem(@NonNull Integer gid, int num, int curtype, Observer o);

    void exchangeProduct(int pid, int daid, Observer o);

}
