/*
 * Adds the pinball requests to the shared game calls, where the level-based ones take an id plus a
 * level.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface PinballGameModel extends BaseGameModel {

    void fetchPinballReward(int id, Observer observer);

    void fetchPinballLevel(int id, Observer observer);

    void submitPinballResult(int id, int level, Observer observer);

    void fetchPinballScore(int id, int level, Observer observer);
}
