/*
 * Extends the shared game calls with the push game's requests. All but two take only an id;
 * fetchPushRound adds a count and fetchPushRecords adds a page. None returns a value, so every
 * answer arrives through the Observer.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface PushGameModel extends BaseGameModel {

    void fetchPushRank(int id, Observer observer);

    void fetchPushPrize(int id, Observer observer);

    void fetchPushConfig(int id, Observer observer);

    void fetchPushTicket(int id, Observer observer);

    void fetchPushState(int id, Observer observer);

    void fetchPushStatus(int id, Observer observer);

    void fetchPushResult(int id, Observer observer);

    void fetchPushRound(int id, int count, Observer observer);

    void fetchPushRecords(int id, int page, Observer observer);

    void fetchPushQueue(int id, Observer observer);

    void fetchPushCoin(int id, Observer observer);

    void fetchPushReward(int id, Observer observer);

    void fetchPushSettle(int id, Observer observer);

    void fetchPushHistory(int id, Observer observer);
}
