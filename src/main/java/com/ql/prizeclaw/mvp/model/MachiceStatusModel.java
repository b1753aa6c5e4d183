/*
 * Contract for loading one room's status per room kind, each reporting its result asynchronously
 * to the given RxJava observer.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface MachiceStatusModel {
    void loadPusherRoomStatus(int gameId, int type, Observer observer);

    void loadBallRoomStatus(int gameId, int type, Observer observer);

    void loadCatcherRoomStatus(int gameId, int type, Observer observer);
}
