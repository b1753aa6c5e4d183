/*
 * Declares a typed, paged coin query and a coin detail load, both answered through an Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface CoinModel {

    void queryCoins(Integer type, int page, int pagesize, Observer o);

    void loadCoinDetail(String ccid, Observer o);
}
