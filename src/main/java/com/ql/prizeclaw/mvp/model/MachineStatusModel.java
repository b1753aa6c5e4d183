package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Room status checks, one per game kind, each taking a room id and the game type. Answers come
 * through the observer.
 */
public interface MachineStatusModel {

    void fetchBallRoomStatus(int id, int type, Observer observer);

    void fetchCatcherRoomStatus(int id, int type, Observer observer);

    void fetchPusherRoomStatus(int id, int type, Observer observer);

    void fetchHalloweenRoomStatus(int id, int type, Observer observer);
}
