/*
 * Fetches a game room's current status from the server for three kinds of room. Each method builds
 * one request from the API server by gameId and passes it to Api.subscribe, which sends the result
 * or error to the caller's observer.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.MachiceStatusModel;

import io.reactivex.Observer;

public class MachiceStatusModelImpl implements MachiceStatusModel {

    @Override
    public void loadPusherRoomStatus(int gameId, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getPusherRoomStatus(gameId), observer);
    }

    @Override
    public void loadBallRoomStatus(int gameId, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomStatus(gameId), observer);
    }

    @Override
    public void loadCatcherRoomStatus(int gameId, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getCatcherRoomStatus(gameId), observer);
    }
}
