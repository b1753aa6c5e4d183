package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.MachineStatusModel;

import io.reactivex.Observer;

/**
 * Room status checks, one per game kind (MachineStatusPresenter picks by game type: 1 catcher,
 * 2 pusher, 3 pinball, 4 Halloween). The second argument is not sent.
 */
public class MachineStatusModelImpl implements MachineStatusModel {

    @Override
    public void fetchBallRoomStatus(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomStatus(id), observer);
    }

    @Override
    public void fetchCatcherRoomStatus(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getCatcherRoomStatus(id), observer);
    }

    @Override
    public void fetchPusherRoomStatus(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getPusherRoomStatus(id), observer);
    }

    @Override
    public void fetchHalloweenRoomStatus(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenRoomStatus(id), observer);
    }
}
