/*
 * Declares the test gold charge and score-to-coin exchange requests, each reported to an observer.
 */
package com.ql.prizeclaw.b.model;

import io.reactivex.Observer;

public interface TestGoldModel {

    void gainGold(int count, Observer observer);

    void exchangeScoreForCoin(int score, Observer observer);
}
