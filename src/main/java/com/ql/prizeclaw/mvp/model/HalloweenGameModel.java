/*
 * Adds the Halloween game's own requests to the shared game calls. Every method returns void and
 * takes the Observer last, so results reach the caller only through it. Note the question id type:
 * it is a String in fetchHalloweenRank and fetchHalloweenByCode but an int in the other methods,
 * so callers may need to convert it.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface HalloweenGameModel extends BaseGameModel {

    void spinHalloween(int id, int type, int ticket, int source, Observer observer);

    void claimHalloweenReward(int id, int orderId, int index, Observer observer);

    void fetchHalloweenProgress(int id, int questionId, int type, Observer observer);

    void fetchHalloweenRank(String questionId, Observer observer);

    void fetchHalloweenConfig(int id, int type, String code, int count, Observer observer);

    void submitHalloweenAnswer(int id, int option, int coin, Observer observer);

    void fetchHalloweenByCode(String questionId, int coinNum, int type, Observer observer);

    void submitHalloweenBet(int id, int count, int questionId, Observer observer);

    void submitHalloweenScore(int id, int level, String code, int time, Observer observer);

    void fetchHalloweenPrize(int id, int option, String code, int coin, Observer observer);
}
