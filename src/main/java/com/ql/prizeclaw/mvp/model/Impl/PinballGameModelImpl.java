package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.PinballGameModel;

import io.reactivex.Observer;

/**
 * Pinball ("ball") game calls. Each method forwards one ball/* request of ApiServer to
 * Api.subscribe with the observer; config, start, status and detail come from BaseGameModelImpl.
 */
public class PinballGameModelImpl extends BaseGameModelImpl implements PinballGameModel {

    /**
     * Room info of machine bmid.
     */
    @Override
    public void fetchGameInfo(int bmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomInfo(bmid), observer);
    }

    /**
     * Whether machine bmid can be played now.
     */
    @Override
    public void fetchGameRank(int bmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomStatus(bmid), observer);
    }

    /**
     * The player on machine bmid.
     */
    @Override
    public void fetchGameReward(int bmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallPlayerInfo(bmid), observer);
    }

    /**
     * Result of the round optid.
     */
    @Override
    public void fetchGameHistory(int optid, Observer observer) {
        Api.subscribe(Api.getApiServer().queryBallRecord(optid), observer);
    }

    /**
     * Appeal of the record bgrid with the reason text.
     */
    @Override
    public void fetchGameByCode(String reason, int bgrid, Observer observer) {
        Api.subscribe(Api.getApiServer().appealBallRecord(reason, bgrid), observer);
    }

    @Override
    public void fetchGameRecords(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRecords(page, limit), observer);
    }

    @Override
    public void fetchPinballReward(int bmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallPlayerInfo(bmid), observer);
    }

    @Override
    public void fetchPinballLevel(int bmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomInfo(bmid), observer);
    }

    /**
     * Launches the ball with the power.
     */
    @Override
    public void submitPinballResult(int bmid, int power, Observer observer) {
        Api.subscribe(Api.getApiServer().launchBallGame(bmid, power), observer);
    }

    /**
     * Bets gold coins (a push).
     */
    @Override
    public void fetchPinballScore(int bmid, int gold, Observer observer) {
        Api.subscribe(Api.getApiServer().betBallGame(bmid, gold), observer);
    }
}
