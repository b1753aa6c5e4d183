package com.ql.prizeclaw.b.model;

import com.ql.prizeclaw.engine.http.Api;

import io.reactivex.Observer;

/**
 * Each call builds the request from the API server and hands it to Api.subscribe with the
 * caller's observer.
 */
public class TestGoldModelImpl implements TestGoldModel {

    @Override
    public void exchangeScoreForCoin(int score, Observer observer) {
        Api.subscribe(Api.getApiServer().exchangeScoreForCoin(score), observer);
    }

    @Override
    public void gainGold(int count, Observer observer) {
        Api.subscribe(Api.getApiServer().testCharge(count), observer);
    }
}
