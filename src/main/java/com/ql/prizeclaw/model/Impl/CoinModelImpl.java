/*
 * Implements CoinModel; loadCoinDetail passes the ccid unchanged to the coin detail request and
 * hands it, with the caller's Observer, to Api.subscribe.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.CoinModel;

import io.reactivex.Observer;

public class CoinModelImpl implements CoinModel {

    @Override
    public void queryCoins(Integer type, int page, int pagesize, Observer o) {
    }

    @Override
    public void loadCoinDetail(String ccid, Observer o) {
        Api.subscribe(Api.getService().getCoinDetail(ccid), o);
    }
}
